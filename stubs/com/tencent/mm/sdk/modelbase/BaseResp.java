// Stand-in for the WeChat SDK's response type (billing stand-in).
package com.tencent.mm.sdk.modelbase;

/**
 * Holds errCode only; the real one also has errStr and transaction.
 */
public class BaseResp {

    public int errCode;
}
