/*
 * Runs the H5 game in an X5 WebView built in code and set up from the static SetingsModel fields,
 * which must be filled before onCreate runs. While the activity is registered on the default
 * EventBus, which lasts from the end of onCreate until onDestroy, each pay-result bean it receives
 * is shown as a toast.
 */
package com.pribebex.h5appshell.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.pribebex.h5appshell.base.BaseActivity;
import com.pribebex.h5appshell.entity.Constant;
import com.pribebex.h5appshell.entity.EventBusBean;
import com.pribebex.h5appshell.model.SetingsModel;
import com.pribebex.h5appshell.utils.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏页：X5 WebView 加载在线配置给出的 H5 游戏地址，并显示微信支付结果
 */
public class X5WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SetingsModel.landscapeScreen) {
            // The landscape orientation is requested before any content is set.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        if (SetingsModel.clearCache) {
            webView.clearCache(true);
        }
        webView.loadUrl(SetingsModel.H5Game_URL);
        // Registration comes after the page starts loading, and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * 支付结果，由 WXPayEntryActivity 发出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        // Other codes, such as SHARE_MESSAGE, are ignored.
        if (eventBusBean.what == Constant.PAY_MESSAGE) {
            ToastUtil.show(this, eventBusBean.msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches a destroyed WebView.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}
