/*
 * Sets up the app's third-party libraries once, when the process starts: xUtils, a
 * device-identifier library whose startup errors are caught and printed, push messaging, two
 * analytics trackers and the X5 web core. xUtils must be initialized before its debug flag is set.
 * The two trackers are set up only when FileUtils returns settings read from the bundled asset.
 */
package com.pribebex.h5appshell.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bun.miitmdid.core.JLibrary;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.tencent.smtt.sdk.QbSdk;
import com.pribebex.h5appshell.entity.StatisticsBean;
import com.pribebex.h5appshell.tools.FileUtils;

import org.xutils.x;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // Debug logging follows the FLAG_DEBUGGABLE bit of the installed app, so a build without
        // that bit runs xUtils without debug output.
        x.Ext.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JPushInterface.setDebugMode(true); // 设置开启日志, 发布时请关闭日志
        JPushInterface.init(this);

        //字节跳动统计
        StatisticsBean bean = FileUtils.getInstance().getStatistcs(this);
        // The bean is null when the asset is missing, empty, or lacks a key or has a bad value;
        // then neither tracker is initialized.
        if (bean != null) {
            TeaAgent.init(TeaConfigBuilder.create(BaseApplication.this)
                    .setAppName(bean.getTTname()) //应用名称(必须)
                    .setChannel(bean.getTTChannel()) //应用渠道(必须)
                    .setAid(bean.getTTid()) //头条应用id
                    .createTeaConfig()); //创建 teaConfig 并初始化头条统计
            ReYunConst.DebugMode = true;
            Tracking.initWithKeyAndChannelId(this, bean.getRYKey(), bean.getRYChannel());//初始化热云统计
        }

        QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("腾讯X5内核预加载是否成功：", b + "");
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Preloading is asynchronous: onCreate returns without waiting, and the outcome is only
        // logged later by onViewInitFinished.
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }
}
