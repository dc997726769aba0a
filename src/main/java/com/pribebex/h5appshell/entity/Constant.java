/*
 * Shared keys, patterns and message codes, read as static constants. The phone pattern accepts 1
 * followed by exactly 10 digits, so "13800000000" (11 digits) passes. The account pattern takes 8
 * to 15 letters, digits or underscores. The QQ pattern has no ^ or $ anchors, so with find() it
 * can match 5 to 15 digits inside longer text. OAID is the only non-final field here, and it
 * starts empty.
 */
package com.pribebex.h5appshell.entity;

public class Constant {

    public static final String SAVEPWD = "savepwd";
    public static final String CUSTOMER = "account";
    public static final String PASSWORD = "password";
    public static final String LOGIN = "type";
    /*首次添加*/
    public static final String ADD_GAME = "add";
    /*二次添加*/
    public static final String ADD_GAME2 = "jian";
    /*补全参数*/
    public static final String LAYOUT_PARAMS = "gv";
    //缓存文件名
    public static final String PRE_NAME = "userInfo";
    //手机号码正则
    public static final String REGULAR_PHONENUMBER = "^1[0-9]{10}$";

    //账号正则
    public static final String REGULAR_ACCOUNT = "^[a-zA-Z0-9_]{8,15}$";

    //QQ号码正则
    public static final String REGULAR_QQNUMBER = "[1-9][0-9]{4,14}";

    //Handler What
    public static final int  LOGIN_MESSAGE=1;
    /**
     * Together with LOGIN_MESSAGE these give the distinct values 1 to 6, so one handler can switch
     * on all of them.
     */
    public static final int  SHARE_MESSAGE=2;
    public static final int  PAY_MESSAGE=3;
    public static final int  FLOAT_REFRESH=4;
    public static final int  FLOAT_BACK=5;
    public static final int  FLOAT_LOGIN=6;
    //充值
    public static final String  PLAYPAY="playpay";
    //设备唯一标识符
    public static  String OAID="";
    ///分享
    public static  final int MSG_AUTH_CANCEL = 3;
    /**
     * Auth and share results reuse the same values: 1 for complete or success, 2 for error, 3 for
     * cancel. A receiver can only tell them apart by which flow sent the message.
     */
    public static  final int MSG_AUTH_ERROR= 2;
    public static  final int MSG_AUTH_COMPLETE = 1;
    public static  final int MSG_SHARE_CANCEL = 3;
    public static  final int MSG_SHARE_ERROR= 2;
    public static  final int MSG_SHARE_SUCCESS = 1;

    ///网络请求
    public static  final int  HTTP_POST_SUCESS=1;
    /**
     * These result values 1 and 2 are the same as LOGIN_MESSAGE and SHARE_MESSAGE, so the two code
     * sets must not share one handler.
     */
    public static  final int  HTTP_POST__FAIL=2;

}
