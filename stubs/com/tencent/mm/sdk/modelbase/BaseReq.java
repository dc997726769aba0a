// Stand-in for the WeChat SDK's request type (billing stand-in).
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
