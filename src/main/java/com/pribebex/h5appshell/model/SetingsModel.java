/*
 * Holds process-wide settings in static fields only, with no instance state, so every screen that
 * reads them sees whatever was last assigned. Until something assigns them, the boolean switches
 * are false, the ints are 0, the strings are null except FileSize, and the guide list is empty.
 */
package com.pribebex.h5appshell.model;

import java.util.ArrayList;
import java.util.List;

public class SetingsModel {

    /**
     * Stays null until assigned, so readers must not use it before the settings are loaded.
     */
    public static String H5Game_URL;

    public static String GifURL;

    public static boolean fullScreen = false, openGuidePage = false, openGif = false, landscapeScreen = false,
            appShare = false, openQQShare = false, openQzoneShare = false, openMomentsShare = false, openWeChatShare = false, openWeiboShare = false,
            openQQJsLogin = false, openWeChatJsLogin = false, clearCache = false, openCache = false, openMenu = false, openSDK = false,
            openAppPay = false, getDevicecIMEI = false, getChannelInfo = false;
    /*引导地址*/
    public static List listGuideURL = new ArrayList<>();

    public static String Sina_AppKey;

    public static String Sina_Callback;

    public static String Sina_AppSecret;

    public static String StartPageURL;

    public static String WeChat_AppId;

    public static String WeChat_AppSecret;

    public static String QQ_AppId;

    public static String QQ_AppKey;

    public static String DownLoadUrl;

    /**
     * Kept as display text with its unit, not as a number.
     */
    public static String FileSize="0M";

    public static int StartPageTime;

    public static int Status;

    public static int Version;

    public static String Apply_Id;

}
