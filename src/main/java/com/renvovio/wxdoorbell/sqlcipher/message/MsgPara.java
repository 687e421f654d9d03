/*
 * Holds a message's display text and fallback image resource id.
 */
package com.renvovio.wxdoorbell.sqlcipher.message;

import java.io.Serializable;

public class MsgPara implements Serializable {
    public int imageErrorId;
    public String text;
}
