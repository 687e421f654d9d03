// Stand-in for the WeChat OpenSDK (not served here): the WeChat app's answer.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
