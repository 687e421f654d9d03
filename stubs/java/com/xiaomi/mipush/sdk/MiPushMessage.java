// Stand-in for MiPush's MiPushMessage (vendor SDK, not served): a notification's content and id.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;
    private final int notifyId;

    public MiPushMessage(String content, int notifyId) {
        this.content = content;
        this.notifyId = notifyId;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
