/*
 * Receives the WeChat payment result, turns its error code into an EventBusBean posted on the
 * default EventBus, optionally reports the purchase to two statistics SDKs, and closes itself.
 * onCreate builds the WeChat API and hands it the launching intent, and onNewIntent does the same
 * for a later intent; the SDK then calls onResp with the result. onResp reuses the one
 * eventBusBean field and reads order details from static PayUtils fields.
 */
package com.pribebex.h5game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.reyun.tracking.sdk.Tracking;
import com.ss.android.common.lib.EventUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pribebex.h5appshell.entity.Constant;
import com.pribebex.h5appshell.entity.EventBusBean;
import com.pribebex.h5appshell.entity.StatisticsBean;
import com.pribebex.h5appshell.model.SetingsModel;
import com.pribebex.h5appshell.tools.FileUtils;
import com.pribebex.h5appshell.utils.PayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付适配器
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private EventBusBean eventBusBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventBusBean = new EventBusBean();
        // Every result posted from this activity carries what = PAY_MESSAGE, set once and reused
        // for each post.
        eventBusBean.what = Constant.PAY_MESSAGE;

        //创建微信API并注册应用
        api = WXAPIFactory.createWXAPI(this, SetingsModel.WeChat_AppId);
        // The launching intent is handed to the SDK here so that onResp can receive the result;
        // eventBusBean is created above because onResp writes into it.
        api.handleIntent(getIntent(), this);
        api.registerApp(SetingsModel.WeChat_AppId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one that first
        // started the activity.
        setIntent(intent);
        // When this instance receives another intent, its result is dispatched to onResp the same
        // way as in onCreate.
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored; only payment responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 响应微信支付
     *
     * @param baseResp BaseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {

        // Loaded before the switch; a null result skips all statistics reporting below but still
        // lets the EventBus message go out.
        StatisticsBean statistcs = FileUtils.getInstance().getStatistcs(this);
        boolean paySuc = false;

        // payCallback carries errCode as a string, 0 for success, -1 to -5 for the listed
        // failures and the code itself for any other.
        switch (baseResp.errCode) {
            // Only errCode 0 sets paySuc, so each other code, for example -2 (user cancel), leaves
            // it false and is reported as a failed purchase.
            case 0:
                paySuc = true;
                Log.e(TAG, "微信支付成功");
                eventBusBean.msg = "微信支付成功";
                eventBusBean.payCallback = "0";
                EventBus.getDefault().post(eventBusBean);
                break;
            case -1:
                Log.e(TAG, "微信支付：支付错误");
                eventBusBean.msg = "微信支付:支付错误";
                eventBusBean.payCallback = "-1";
                EventBus.getDefault().post(eventBusBean);
                break;
            case -2:
                Log.e(TAG, "微信支付：用户取消");
                eventBusBean.msg = "微信支付：用户取消";
                eventBusBean.payCallback = "-2";
                EventBus.getDefault().post(eventBusBean);
                break;
            case -3:
                Log.e(TAG, "微信支付：发送失败");
                eventBusBean.msg = "微信支付：发送失败";
                eventBusBean.payCallback = "-3";
                EventBus.getDefault().post(eventBusBean);
                break;
            case -4:
                Log.e(TAG, "微信支付:认证被否决");
                eventBusBean.msg = "微信支付:认证被否决";
                eventBusBean.payCallback = "-4";
                EventBus.getDefault().post(eventBusBean);
                break;
            case -5:
                Log.e(TAG, "微信支付：不支持错误");
                eventBusBean.msg = "微信支付：不支持错误";
                eventBusBean.payCallback = "-5";
                EventBus.getDefault().post(eventBusBean);
                break;
            // An unlisted code such as -6 gets the generic message, with payCallback "-6".
            default:
                Log.e(TAG, "微信支付:其它错误");
                eventBusBean.msg = "微信支付：其它错误";
                eventBusBean.payCallback = String.valueOf(baseResp.errCode);
                EventBus.getDefault().post(eventBusBean);
                break;
        }
        // A success is reported to both statistics SDKs, while a failure goes only to EventUtils,
        // with its success flag set to false.
        if (statistcs != null) {
            if (paySuc) {
                //EVent统计参数要求为true
                EventUtils.setPurchase(PayUtils.content_type, PayUtils.content_name, PayUtils.content_id, PayUtils.content_num, PayUtils.payment_channel, PayUtils.currency, true, PayUtils.currency_amount);
                // Uses whatever order values the static PayUtils fields hold when the result
                // arrives.
                Tracking.setPayment(PayUtils.transactionId, PayUtils.payment_channel, PayUtils.currency, PayUtils.currency_amount);
            } else {
                //EVent统计参数要求为false
                EventUtils.setPurchase(PayUtils.content_type, PayUtils.content_name, PayUtils.content_id, PayUtils.content_num, PayUtils.payment_channel, PayUtils.currency, false, PayUtils.currency_amount);
            }
        }

        // Runs after every result, so the activity never stays open after handling one.
        finish();
    }
}
