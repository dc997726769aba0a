package com.pribebex.h5appshell.utils;

/**
 * Static fields holding the current top-up order; each doc gives the field's meaning, type and a
 * sample value, and all callers share this one state.
 */
public class PayUtils {
    /**
     * 充值科目 String 游戏币
     **/
    public static String currency;
    /**
     * 充值支付渠道 String 微信
     **/
    public static String payment_channel;
    /**
     * 充值币种数量 int 30
     **/
    public static int currency_amount;
    /**
     * 充值档位编号 String 1
     **/
    public static String content_id;
    /**
     * 充值档位名称 String 30元宝
     **/
    public static String content_name;
    /**
     * 充值档位数量 int 20
     **/
    public static int content_num;
    /**
     * 充值档位类型 String 虚拟货币
     **/
    public static String content_type;
    /**
     * 充值订单编号 String 123456
     **/
    public static String transactionId;
}
