// Stand-in for OPPO HeyTap push's DataMessage (vendor SDK, not served): a data message's content.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
