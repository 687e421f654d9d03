// Stand-in for the WeChat OpenSDK (not served here): a mini-program card to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final int MINIPROGRAM_TYPE_RELEASE = 0;

    public String userName;
    public String path;
    public String webpageUrl;
    public int miniprogramType;
}
