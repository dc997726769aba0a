/*
 * Builds the endpoint strings by joining WelcomeActivity.URL with "/app.php/" and a route. For
 * example, a base X gives X + "/app.php/User/apply_config" for GetSetings.
 */
package com.pribebex.h5appshell.urls;

import com.pribebex.h5appshell.activity.WelcomeActivity;

/**
 * The fields are computed when this class is first used, so WelcomeActivity.URL must already hold
 * its value at that point.
 */
public class Urls {

    /*接口地址*/
    public static String InterfaceURL = WelcomeActivity.URL + "/app.php/";
    /*获取配置文件*/
    public static String GetSetings = InterfaceURL + "User/apply_config";
    /*微信登录**/
    public static String WeChatLogin = InterfaceURL + "User/third_login";
    /*QQ登录**/
    public static String QQLogin = InterfaceURL + "User/qq_login";
    /*上传游戏录屏*/
    public static String upLoadRecord = InterfaceURL + "User/upload_audio";
    /*登录接口*/
    public static String tokenLogin= InterfaceURL +"User/login";
    /*游戏客服详情*/
    public static String Prompt= InterfaceURL +"user/get_support";
}
