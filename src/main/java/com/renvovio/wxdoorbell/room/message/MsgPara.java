/*
 * Holds a message's display text and its image error resource id.
 */
package com.renvovio.wxdoorbell.room.message;

import java.io.Serializable;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
public class MsgPara implements Serializable {

    public String text;

    public int imageErrorId;

}
