/*
 * Reads assets/mch.txt through a lazily created shared instance and turns its JSON into a
 * StatisticsBean. The first successful parse is cached and returned on every later call. A read
 * failure, an empty file, a missing key or a bad value gives null.
 */
package com.pribebex.h5appshell.tools;

import android.content.Context;

import com.pribebex.h5appshell.entity.StatisticsBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
    private static FileUtils fileUtils;
    private  String s="";
    private StatisticsBean statisticsBean;
    public static FileUtils getInstance(){
        if (fileUtils==null){
            fileUtils=new FileUtils();
        }
        return fileUtils;
    }

    /**
     * Reads the asset line by line, appending a newline after each line, and adds the result to s.
     */
    public  StatisticsBean getStatistcs(Context mContext){
        if (statisticsBean==null){
            try (InputStream is = mContext.getAssets().open("mch.txt") ;
                 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                String temp=null;
                while ((temp = br.readLine())!= null){
                    temp+="\n";
                    s+=temp;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // If s is still empty, the asset was missing or blank, and the method falls through to
            // return null.
            if (!s.equals("")){
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    statisticsBean=new StatisticsBean();
                    // getString and getInt throw JSONException when a key is absent, so one
                    // missing field makes the method return null instead of a half-filled bean.
                    statisticsBean.setRYChannel(jsonObject.getString("RYChannel"));
                    statisticsBean.setRYKey(jsonObject.getString("RYKey"));
                    statisticsBean.setTTChannel(jsonObject.getString("TTChannel"));
                    statisticsBean.setTTid(jsonObject.getInt("TTid"));
                    statisticsBean.setTTname(jsonObject.getString("TTname"));
                    return statisticsBean;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // A cached bean is returned without reading the asset again.
            return statisticsBean;
        }
        return null;
    }

}
