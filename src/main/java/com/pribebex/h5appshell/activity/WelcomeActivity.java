/*
 * Runs the launch screen: it reads the manifest meta-data into SetingsModel statics, may start the
 * game SDK, and on Android Q and later fetches an OAID on a worker thread, then posts apply_id to
 * fetch the online switch config. setingHandler parses that reply into SetingsModel and stores it;
 * on a bad status, a parse error or a network failure it replays the stored copy through
 * setLastStatus, or, with nothing stored, shows a toast and errorHandler ends the process three
 * seconds later. Once the config is applied, a saved login state sends a token-login POST whose
 * loginHandler opens X5WebActivity for the "wx" or "qq" types. Every other outcome goes through
 * goOn, which waits the welcome time and opens the guide or the web page. The three handlers are
 * built with the no-argument Handler constructor while the activity is being constructed, so their
 * messages are handled on that thread's Looper.
 */
package com.pribebex.h5appshell.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.mch.baselibrary.XGApi;
import com.mch.baselibrary.entity.SdkInitParams;
import com.mch.baselibrary.entity.SdkInitResult;
import com.mch.baselibrary.event.ISdkInitListener;
import com.pribebex.h5appshell.base.BaseActivity;
import com.pribebex.h5appshell.entity.Constant;
import com.pribebex.h5appshell.model.SetingsModel;
import com.pribebex.h5appshell.model.ThirdLoginModel;
import com.pribebex.h5appshell.urls.Urls;
import com.pribebex.h5appshell.utils.APKVersionCodeUtils;
import com.pribebex.h5appshell.utils.MCHInflaterUtils;
import com.pribebex.h5appshell.utils.OkhttpUtils;
import com.pribebex.h5appshell.utils.SharedPreferencesUtility;
import com.pribebex.h5appshell.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    private String TAG = "WelcomeActivity";
    /**
     * Filled from the "h5appshell_url" meta-data in initData. If the lookup throws before that
     * assignment, for example when metaData is null, it keeps its previous value, which is null in
     * a fresh process.
     */
    public static String URL;
    /**
     * Only used inside initData, where each meta-data value is read from it.
     */
    private ApplicationInfo appInfo;

    @SuppressLint("HandlerLeak")
    Handler setingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.HTTP_POST_SUCESS:
                    try {
                        Log.e("在线配置返回的数据", msg.obj.toString());
                        // A body that is not valid JSON throws here. The catch below then tries
                        // the stored copy in place of this reply.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // org.json getInt also accepts a numeric string, so both 200 and "200"
                        // pass this check.
                        if (jsonObject.getInt("status") == 200) {
                            // The raw response is cached only when status is 200 and it parsed
                            // (below). setLastStatus replays this exact string when the network
                            // fails, so the parsing below has to stay in step with setLastStatus.
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            // The fields are written one at a time. If a key is missing partway,
                            // the throw leaves the earlier fields updated from this reply, and the
                            // catch then overwrites them from the stored copy or ends the app.
                            SetingsModel.Version = jsonData.getInt("versions");//APP最新版本号
                            SetingsModel.DownLoadUrl = jsonData.getString("down_url");//APP下载地址
                            SetingsModel.FileSize = jsonData.getString("filesize");//APP安装包大小
                            if (jsonData.getInt("gif_icon_status") == 1) {
                                SetingsModel.openGif = true;//开启GIF启动页
                            } else {
                                SetingsModel.openGif = false;//关闭GIF启动页
                            }
                            // Status is written only when the reminder is on. With
                            // electricity_remind_status 0 the previous SetingsModel.Status value
                            // is kept.
                            if (jsonData.getInt("electricity_remind_status") == 0) {
                                SetingsModel.fullScreen = false;//用以判断是否开启全面屏下的适配
                            } else {
                                SetingsModel.fullScreen = true;
                                SetingsModel.Status = jsonData.getInt("electricity_remind_position");//用以传递电量位置
                            }
                            SetingsModel.H5Game_URL = jsonData.getString("game_url");//传递H5游戏地址
                            if (jsonData.getInt("guide_icon_status") == 1) {
                                SetingsModel.openGuidePage = true;//用以判断是否开启引导页
                                JSONArray jsonGuide = jsonData.getJSONArray("guide_icon_history");
                                // Clearing before refilling keeps a second load, such as a later
                                // replay, from doubling the list. When guide_icon_status is not 1,
                                // the list is left as it was.
                                SetingsModel.listGuideURL.clear();
                                if (jsonGuide.length() > 0) {//加载引导页的图片地址
                                    for (int i = 0; i < jsonGuide.length(); i++) {
                                        // Each element is added as the raw Object from the array,
                                        // not converted to a String.
                                        SetingsModel.listGuideURL.add(jsonGuide.get(i));
                                    }
                                }
                            } else {
                                SetingsModel.openGuidePage = false;//关闭引导页
                            }
                            if (jsonData.getInt("clear_cache_status") == 1) {
                                SetingsModel.clearCache = true;//是否一直清理缓存
                            } else {
                                SetingsModel.clearCache = false;//不进行一直清理缓存
                            }
                            if (jsonData.getInt("somehow_screen_status") == 1) {
                                SetingsModel.landscapeScreen = true;
                            } else {
                                SetingsModel.landscapeScreen = false;
                            }
                            if (jsonData.getInt("float_ball_status") == 1) {
                                SetingsModel.openMenu = true;
                            } else {
                                SetingsModel.openMenu = false;
                            }
                            if (jsonData.getInt("app_pay_status") == 1) {
                                SetingsModel.openAppPay = true;
                            } else {
                                SetingsModel.openAppPay = false;
                            }
                            if (jsonData.getInt("device_id_status") == 1) {
                                SetingsModel.getDevicecIMEI = true;
                            } else {
                                SetingsModel.getDevicecIMEI = false;
                            }
                            if (jsonData.getInt("channel_info_status") == 1) {
                                SetingsModel.getChannelInfo = true;
                            } else {
                                SetingsModel.getChannelInfo = false;
                            }
                            SharedPreferencesUtility.setServerStatus(WelcomeActivity.this, msg.obj.toString());
                            if (SharedPreferencesUtility.getState(WelcomeActivity.this)) {//若登录状态则重新发起token登录请求并获取用户信息
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("token", SharedPreferencesUtility.getUserToken(WelcomeActivity.this));
                                // The reply goes to loginHandler, which either opens the web page
                                // itself or calls goOn. Either way, the flow continues through
                                // exactly one of these two branches.
                                OkhttpUtils.POST(loginHandler, Urls.tokenLogin, map);
                            } else {//若未登陆则直接加载首页
                                goOn();
                            }
                        } else {//请求异常则尝试重新读取缓存的数据
                            // TextUtils.isEmpty treats both null and "" as having no stored
                            // config, so a first launch with a failed request always reaches the
                            // exit path.
                            if (!TextUtils.isEmpty(SharedPreferencesUtility.getServerStatus(WelcomeActivity.this))) {
                                setLastStatus(SharedPreferencesUtility.getServerStatus(WelcomeActivity.this));
                            } else {
                                // If the reply has no return_code, getString throws here. The
                                // catch then finds the store still empty and takes the same
                                // toast-and-exit path with its own message.
                                Toast.makeText(WelcomeActivity.this, "请求在线配置失败：" + jsonObject.getString("return_code"), Toast.LENGTH_LONG).show();
                                // The 3000 ms delay lets the long toast show before errorHandler
                                // finishes the activity and ends the process.
                                errorHandler.sendEmptyMessageDelayed(0, 3000);
                            }
                        }
                    } catch (Exception e) {
                        // This catch also covers exceptions thrown after the reply was stored,
                        // because the whole success branch sits inside one try.
                        Log.e(TAG, "在线配置解析异常：" + e.toString());
                        if (!TextUtils.isEmpty(SharedPreferencesUtility.getServerStatus(WelcomeActivity.this))) {
                            setLastStatus(SharedPreferencesUtility.getServerStatus(WelcomeActivity.this));
                        } else {
                            Toast.makeText(WelcomeActivity.this, "在线配置解析异常！请稍后重试", Toast.LENGTH_LONG).show();
                            errorHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                    }
                    break;
                case Constant.HTTP_POST__FAIL:
                    // The HTTP_POST__FAIL message from OkhttpUtils is handled here as a network
                    // failure. It uses the same cache-or-exit rule as a failed status.
                    if (!TextUtils.isEmpty(SharedPreferencesUtility.getServerStatus(WelcomeActivity.this))) {
                        setLastStatus(SharedPreferencesUtility.getServerStatus(WelcomeActivity.this));
                    } else {
                        Toast.makeText(WelcomeActivity.this, "网络错误：请检查网络稍候重试", Toast.LENGTH_LONG).show();
                        errorHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
            }
        }
    };
    /**
     * Token登录
     */
    @SuppressLint("HandlerLeak")
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only status "200" with data.type "wx" or "qq" goes straight to X5WebActivity. That
            // path passes nickname, icon and openid as extras under a type prefix, stores the
            // token from the reply, and keeps the logged-in state. Every other path, including
            // network failure and parse errors, shows a toast and calls goOn.
            switch (msg.what) {
                case Constant.HTTP_POST_SUCESS:
                    Log.e("通过token自动登录：", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getString turns a numeric 200 into "200", so the equals check below
                        // works whether the server sends a number or a string.
                        String status = jsonObject.getString("status");
                        // "data" is read before the status check. A non-200 reply with no data
                        // object therefore throws into the catch and shows the generic login
                        // error, not its return_code.
                        JSONObject Data = jsonObject.getJSONObject("data");
                        if (status.equals("200")) {
                            if (Data.getString("type").equals("wx")) {//判断是否为微信登录
                                // Both flags are set on each successful branch so that exactly one
                                // is true. The goOn fallbacks leave both flags as they were.
                                ThirdLoginModel.isWeChatLogin = true;
                                ThirdLoginModel.isQQLogin = false;
                                Intent intent = new Intent(WelcomeActivity.this, X5WebActivity.class);
                                intent.putExtra("WeChat_nickName", Data.getString("nickname"));
                                intent.putExtra("WeChat_icon", Data.getString("icon"));
                                intent.putExtra("WeChat_openID", Data.getString("openid"));
                                // The stored token is replaced with the one from the reply, so the
                                // next launch logs in with it.
                                SharedPreferencesUtility.setUserToken(WelcomeActivity.this, Data.getString("token"));
                                SharedPreferencesUtility.setState(WelcomeActivity.this, true);
                                startActivity(intent);
                                // The activity finishes right after starting the web page, so Back
                                // does not return to the launch screen.
                                WelcomeActivity.this.finish();
                            } else if (Data.getString("type").equals("qq")) {
                                ThirdLoginModel.isWeChatLogin = false;
                                ThirdLoginModel.isQQLogin = true;
                                Intent intent = new Intent(WelcomeActivity.this, X5WebActivity.class);
                                intent.putExtra("QQ_nickName", Data.getString("nickname"));
                                intent.putExtra("QQ_icon", Data.getString("icon"));
                                intent.putExtra("QQ_openID", Data.getString("openid"));
                                SharedPreferencesUtility.setUserToken(WelcomeActivity.this, Data.getString("token"));
                                SharedPreferencesUtility.setState(WelcomeActivity.this, true);
                                startActivity(intent);
                                WelcomeActivity.this.finish();
                            } else {
                                // This fallback and the ones below leave the stored token and
                                // login state untouched, so the next launch tries the token login
                                // again.
                                goOn();
                                ToastUtil.show(WelcomeActivity.this, "获取登录类型错误，请重新登陆");
                            }
                        } else {
                            goOn();
                            ToastUtil.show(WelcomeActivity.this, "登录失败：" + jsonObject.getString("return_code"));
                        }
                    } catch (Exception e) {
                        goOn();
                        ToastUtil.show(WelcomeActivity.this, "登录异常，请重新登陆");
                        Log.e(TAG, "token登录异常" + e.toString());
                    }
                    break;
                case Constant.HTTP_POST__FAIL:
                    goOn();
                    ToastUtil.show(WelcomeActivity.this, "网络错误，请重新登录");
                    break;
            }
        }

    };

    @SuppressLint("HandlerLeak")
    Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //在线配置的时候请求都为失败状态的时候使用缓存数据启动APP，当没有缓存数据的时候关闭APP
            WelcomeActivity.this.finish();
            Runtime.getRuntime().exit(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when an existing task is brought to the front by a new launch.
        // Finishing here keeps the startup sequence from running a second time on top of it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // The layout is looked up by its resource name, not by a generated R id.
            setContentView(MCHInflaterUtils.getLayout(this, "activity_welcome"));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // On devices below API 29 this method never sets Constant.OAID.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                // The OAID is fetched on a separate thread and initData does not wait for it, so
                // the config request can go out before Constant.OAID is filled.
                getOAID(this);
            }
            initData();
        }
    }

    /**
     * The SDK init result is only logged, with error code 0 counted as success. A null result is
     * ignored, and neither outcome holds up the startup flow.
     */
    ISdkInitListener initListener = new ISdkInitListener() {
        @Override
        public void initResult(SdkInitResult initResult) {
            if (initResult != null) {
                if (initResult.getErrorCode() == 0) {
                    Log.e(TAG, "SDK初始化:成功");
                } else {
                    Log.e(TAG, "SDK初始化:失败");
                }
            }
        }
    };

    private void initData() {


        //获取清单文件内Meta-Data里面的参数
        try {
            // GET_META_DATA is needed for metaData to be filled. When the manifest has no
            // meta-data at all, metaData is null, the next line throws, and the catch below runs.
            appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            URL = appInfo.metaData.getString("h5appshell_url");
            // Bundle.getInt returns 0 for a missing key or a value of another type. A missing
            // Apply_ID therefore becomes "0", and "0" is what getSeting posts as apply_id.
            SetingsModel.Apply_Id = String.valueOf(appInfo.metaData.getInt("Apply_ID"));
            SetingsModel.QQ_AppId = String.valueOf(appInfo.metaData.getInt("QQ_AppID"));
            SetingsModel.QQ_AppKey = appInfo.metaData.getString("QQ_AppKey");
            SetingsModel.WeChat_AppId = appInfo.metaData.getString("WeChat_AppID");
            SetingsModel.WeChat_AppSecret = appInfo.metaData.getString("WeChat_AppSecret");
            SetingsModel.Sina_AppKey = String.valueOf(appInfo.metaData.getInt("Sina_AppKey"));
            SetingsModel.Sina_AppSecret = appInfo.metaData.getString("Sina_AppSecret");
            SetingsModel.Sina_Callback = appInfo.metaData.getString("Sina_Callback");
            // This is in seconds, because goOn multiplies it by 1000. If WelcomeTime is missing it
            // reads 0, and navigation happens without a delay.
            SetingsModel.StartPageTime = appInfo.metaData.getInt("WelcomeTime");
            // Only an exact 1 turns a switch on. A missing key reads as 0, so that feature stays
            // off.
            if (appInfo.metaData.getInt("Cache") == 1) {
                SetingsModel.openCache = true;
            } else {
                SetingsModel.openCache = false;
            }
            if (appInfo.metaData.getInt("JS_QQLogin") == 1) {
                SetingsModel.openQQJsLogin = true;
            } else {
                SetingsModel.openQQJsLogin = false;
            }
            if (appInfo.metaData.getInt("JS_WeChatLogin") == 1) {
                SetingsModel.openWeChatJsLogin = true;
            } else {
                SetingsModel.openWeChatJsLogin = false;
            }
            if (appInfo.metaData.getInt("AppShare") == 1) {
                SetingsModel.appShare = true;
            } else {
                SetingsModel.appShare = false;
            }
            if (appInfo.metaData.getInt("QQShare") == 1) {
                SetingsModel.openQQShare = true;
            } else {
                SetingsModel.openQQShare = false;
            }
            if (appInfo.metaData.getInt("QzoneShare") == 1) {
                SetingsModel.openQzoneShare = true;
            } else {
                SetingsModel.openQzoneShare = false;
            }
            if (appInfo.metaData.getInt("WeChatShare") == 1) {
                SetingsModel.openWeChatShare = true;
            } else {
                SetingsModel.openWeChatShare = false;
            }
            if (appInfo.metaData.getInt("MomentsShare") == 1) {
                SetingsModel.openMomentsShare = true;
            } else {
                SetingsModel.openMomentsShare = false;
            }
            if (appInfo.metaData.getInt("WeiBoShare") == 1) {
                SetingsModel.openWeiboShare = true;
            } else {
                SetingsModel.openWeiboShare = false;
            }
            if (appInfo.metaData.getInt("SDK_Status") == 1) {
                SetingsModel.openSDK = true;
                //开启SDK
                XGApi.getInstance().setSdkInitListener(initListener);
                SdkInitParams params = new SdkInitParams();
                params.setDebug(true);//是否开启log日志 发布时需关闭
                params.setGameAppId(appInfo.metaData.getString("Game_AppID"));//游戏AppID：游戏在远程云平台上的应用唯一标识
                // Game_ID and Channel_ID are read as ints and converted to strings. A value stored
                // as a string reads 0, so "0" is sent instead.
                params.setGameId(String.valueOf(appInfo.metaData.getInt("Game_ID")));//游戏ID：游戏在云平台上设置的游戏ID
                params.setGameName(appInfo.metaData.getString("Game_Name"));//游戏名称：游戏名称
                params.setPromotionId(String.valueOf(appInfo.metaData.getInt("Channel_ID")));//渠道或小包ID：游戏渠道依赖游戏包的，没有小包，传入渠道ID，功能一致即可
                params.setPromotionName(appInfo.metaData.getString("Channel_Name"));//渠道名称：没有小包，传入渠道名称，功能一致即可
                params.setSdkKey(appInfo.metaData.getString("SDK_KEY"));//游戏SDKKEY：游戏在远程云平台上的应用唯一标识
                params.setSdkURL(appInfo.metaData.getString("SDK_URL"));//远程通信域名：SDK专用通信域名
                XGApi.getInstance().init(this, params);//初始化
                // 显示悬浮球
                XGApi.getInstance().showFloatView(this);
            } else {
                SetingsModel.openSDK = false;
            }
            // The three secret values are printed as *** in place of their contents.
            Log.i(TAG + "微端包本地设置\n", "h5appshell_url = " + appInfo.metaData.getString("h5appshell_url") +
                    "\nApply_ID = " + appInfo.metaData.getInt("Apply_ID") +
                    "\nQQ_AppID = " + appInfo.metaData.getInt("QQ_AppID") +
                    "\nQQ_AppKey = ***" +
                    "\nWeChat_AppID = " + appInfo.metaData.getString("WeChat_AppID") +
                    "\nWeChat_AppSecret = ***" +
                    "\nSina_AppKey = " + appInfo.metaData.getInt("Sina_AppKey") +
                    "\nSina_AppSecret = ***" +
                    "\nSina_Callback = " + appInfo.metaData.getString("Sina_Callback") +
                    "\nWelcomeTime = " + appInfo.metaData.getInt("WelcomeTime") +
                    "\nCache = " + appInfo.metaData.getInt("Cache") +
                    "\nJS_QQLogin = " + appInfo.metaData.getInt("JS_QQLogin") +
                    "\nJS_WeChatLogin = " + appInfo.metaData.getInt("JS_WeChatLogin") +
                    "\nAppShare = " + appInfo.metaData.getInt("AppShare") +
                    "\nQQShare = " + appInfo.metaData.getInt("QQShare") +
                    "\nQzoneShare = " + appInfo.metaData.getInt("QzoneShare") +
                    "\nQzoneShare = " + appInfo.metaData.getInt("QzoneShare") +
                    "\nWeChatShare = " + appInfo.metaData.getInt("WeChatShare") +
                    "\nMomentsShare = " + appInfo.metaData.getInt("MomentsShare") +
                    "\nWeiBoShare = " + appInfo.metaData.getInt("WeiBoShare") +
                    "\nSDK_Status = " + appInfo.metaData.getInt("SDK_Status") +
                    "\n");
        } catch (Exception e) {
            // Catches both PackageManager.NameNotFoundException and a null metaData. Any switches
            // assigned before the throw keep their new values.
            Log.e(TAG, "读取清单文件配置异常:" + e.toString());
            Toast.makeText(WelcomeActivity.this, "读取清单文件配置异常！请稍候重试", Toast.LENGTH_LONG).show();
            errorHandler.sendEmptyMessageDelayed(0, 3000);
        }
        //在线配置
        getSeting();

    }

    /**
     * 获取在线配置控制功能的开启与关闭
     */
    private void getSeting() {
        // Only apply_id is sent. The reply arrives in setingHandler on the main thread.
        Map<String, String> map = new HashMap<String, String>();
        map.put("apply_id", SetingsModel.Apply_Id);
        OkhttpUtils.POST(setingHandler, Urls.GetSetings, map);
    }

    /**
     * 当无网络获取最后一次加载的在线配置数据
     */
    private void setLastStatus(String msg) {
        // Runs the same parsing as the live path, fed from the stored copy, but it does not store
        // the copy again and has no further fallback. Any failure here shows a toast and ends the
        // app after 3 s.
        try {
            Log.w("最后一次保存的开关数据", msg);
            JSONObject jsonObject = new JSONObject(msg);
            // The stored copy was written only after a status-200 reply parsed, so a copy saved by
            // setingHandler normally passes this check.
            if (jsonObject.getInt("status") == 200) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                SetingsModel.Version = jsonData.getInt("versions");//APP最新版本号
                SetingsModel.DownLoadUrl = jsonData.getString("down_url");//APP下载地址
                SetingsModel.FileSize = jsonData.getString("filesize");//APP安装包大小
                if (jsonData.getInt("gif_icon_status") == 1) {
                    SetingsModel.openGif = true;//开启GIF启动页
                } else {
                    SetingsModel.openGif = false;//关闭GIF启动页
                }
                if (jsonData.getInt("electricity_remind_status") == 0) {
                    SetingsModel.fullScreen = false;//用以判断是否开启全面屏下的适配
                } else {
                    SetingsModel.fullScreen = true;
                    SetingsModel.Status = jsonData.getInt("electricity_remind_position");//用以传递电量位置
                }
                SetingsModel.H5Game_URL = jsonData.getString("game_url");//传递H5游戏地址
                if (jsonData.getInt("guide_icon_status") == 1) {
                    SetingsModel.openGuidePage = true;//用以判断是否开启引导页
                    JSONArray jsonGuide = jsonData.getJSONArray("guide_icon_history");
                    SetingsModel.listGuideURL.clear();
                    if (jsonGuide.length() > 0) {//加载引导页的图片地址
                        for (int i = 0; i < jsonGuide.length(); i++) {
                            SetingsModel.listGuideURL.add(jsonGuide.get(i));
                        }
                    }
                } else {
                    SetingsModel.openGuidePage = false;//关闭引导页
                }
                if (jsonData.getInt("clear_cache_status") == 1) {
                    SetingsModel.clearCache = true;//是否一直清理缓存
                } else {
                    SetingsModel.clearCache = false;//不进行一直清理缓存
                }
                if (jsonData.getInt("somehow_screen_status") == 1) {
                    SetingsModel.landscapeScreen = true;
                } else {
                    SetingsModel.landscapeScreen = false;
                }
                if (jsonData.getInt("float_ball_status") == 1) {
                    SetingsModel.openMenu = true;
                } else {
                    SetingsModel.openMenu = false;
                }
                if (jsonData.getInt("app_pay_status") == 1) {
                    SetingsModel.openAppPay = true;
                } else {
                    SetingsModel.openAppPay = false;
                }
                if (jsonData.getInt("device_id_status") == 1) {
                    SetingsModel.getDevicecIMEI = true;
                } else {
                    SetingsModel.getDevicecIMEI = false;
                }
                if (jsonData.getInt("channel_info_status") == 1) {
                    SetingsModel.getChannelInfo = true;
                } else {
                    SetingsModel.getChannelInfo = false;
                }
                // Continues the same way as the live path: a token login when the saved state says
                // logged in, otherwise goOn.
                if (SharedPreferencesUtility.getState(WelcomeActivity.this)) {//若登录状态则重新发起token登录请求并获取用户信息
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", SharedPreferencesUtility.getUserToken(WelcomeActivity.this));
                    OkhttpUtils.POST(loginHandler, Urls.tokenLogin, map);
                } else {//若未登陆则直接加载首页
                    goOn();
                }
            } else {
                Toast.makeText(this, "读取配置失败：" + jsonObject.getString("return_code"), Toast.LENGTH_LONG).show();
                errorHandler.sendEmptyMessageDelayed(0, 3000);
            }
        } catch (Exception e) {
            Log.e(TAG, "最后一次配置解析异常：" + e.toString());
            Toast.makeText(this, "读取配置解析异常！请稍后重试", Toast.LENGTH_LONG).show();
            errorHandler.sendEmptyMessageDelayed(0, 3000);
        }

    }


    private void goOn() {
        new Thread(new Runnable() {
            // Assigned on every branch below before startActivity reads it.
            Intent intent;

            @Override
            public void run() {
                try {
                    // The sleep runs on a new thread so the main thread stays free during the
                    // welcome time; for example, WelcomeTime 3 sleeps 3000 ms. The product is an
                    // int, so a value above 2147483 wraps negative. Thread.sleep then throws, the
                    // catch logs it, and no activity is opened.
                    Thread.sleep(SetingsModel.StartPageTime * 1000);
                    // Example: with the guide on, not first launch, installed versionCode 5 and
                    // stored old version 4, the guide opens. With 5 and 5, X5WebActivity opens.
                    if (SetingsModel.openGuidePage) {
                        //引导页
                        if (SharedPreferencesUtility.getIsFirst()) {
                            //首次安装则加载引导页
                            intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                        } else {
                            //再次启动判断是否需要加载引导页
                            if (APKVersionCodeUtils.getVersionCode(WelcomeActivity.this) > SharedPreferencesUtility.getOldVersion()) {
                                //若版本不同则加载引导页
                                intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                            } else {
                                //若版本相同则加载首页
                                intent = new Intent(WelcomeActivity.this, X5WebActivity.class);
                            }
                        }
                    } else {
                        //加载首页
                        intent = new Intent(WelcomeActivity.this, X5WebActivity.class);
                    }
                    startActivity(intent);
                    WelcomeActivity.this.finish();
                } catch (Exception e) {
                    // Any failure only logs here, so the launch screen stays open with nothing
                    // further scheduled.
                    Log.e(TAG, "跳转异常:" + e.toString());
                }
            }
        }).start();

    }

    @Override
    protected void onPause() {
        // The push SDK is told of each pause before the superclass call and of each resume before
        // the superclass resume, keeping its view of this activity in step with the lifecycle.
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    /**
     * Written and then read on the getOAID worker thread. The main thread never reads it in this
     * class.
     */
    private int errorCode = 0;//MDID_SDK 初始化错误码
    /**
     * 安卓Q以上获取 OAID
     */
    private void getOAID(Context context){
        // MdidSdkHelper.InitSdk runs on this worker thread. When the callback gets a non-null
        // IdSupplier, the OAID is logged and stored in Constant.OAID; a null supplier leaves
        // Constant.OAID unchanged.
        new Thread() {
            @Override
            public void run() {
                errorCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier idSupplier) {
                        if(idSupplier!=null){
                            Log.i(TAG,"OAID = "+idSupplier.getOAID());
                            Constant.OAID = idSupplier.getOAID();
                        }
                    }
                });

                // InitSdk 返回后再检查错误码
                if (errorCode == 1008612){
                    Log.e(TAG,"不支持的设备");
                }else if(errorCode == 1008613){
                    Log.e(TAG,"加载配置文件出错");
                }else if(errorCode == 1008611){
                    Log.e(TAG,"不支持的设备厂商");
                }else if(errorCode == 1008614){
                    Log.e(TAG,"获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                }else if(errorCode == 1008615){
                    Log.e(TAG,"反射调用出错");
                }
            }
        }.start();


    }

}
