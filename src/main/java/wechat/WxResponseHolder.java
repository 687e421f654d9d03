/*
 * Holds one WeChat SDK BaseResp in a public static field that any caller can read or replace.
 */
package wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxResponseHolder {
    public static BaseResp baseResp;
}
