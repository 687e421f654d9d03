// Stand-in for Meizu push's message (vendor SDK, not served): the self-defined content string.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String content) {
        this.selfDefineContentString = content;
    }
}
