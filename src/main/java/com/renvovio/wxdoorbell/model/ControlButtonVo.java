/*
 * Serializable descriptor for one control button: a type code, a label string resource, and two
 * image resources that the checked flag chooses between.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;

public class ControlButtonVo implements Serializable {

    /**
     * Negative and outside the 1 to 14 range of the real button types below.
     */
    public final static int TYPE_PLACEHOLDER = -100;

    public final static int TYPE_TRANSFER    = 1;
    public final static int TYPE_UNLOCK      = 2;
    public final static int TYPE_SPEAK       = 3;
    public final static int TYPE_RECORD      = 4;
    public final static int TYPE_PHOTOGRAPH  = 5;
    public final static int TYPE_TONE        = 6;
    public final static int TYPE_ROTATE      = 7;
    public final static int TYPE_RESOLUTION  = 8;
    public final static int TYPE_VOICE       = 9;
    public final static int TYPE_ALARM       = 10;
    public final static int TYPE_MUSIC       = 11;
    public final static int TYPE_IR          = 12;
    public final static int TYPE_SUB_DEVICE  = 13;
    public final static int TYPE_LOCK        = 14;

    private int normalRid;
    private int checkedRid;
    private int stringRid;
    private boolean checked;
    private int type;


    /**
     * The arguments come as images, label, type, then checked, while the fields are assigned in a
     * different order. type is fixed here, since it has no setter.
     */
    public ControlButtonVo(int normalRid, int checkedRid, int stringRid, int type, boolean checked) {
        this.normalRid = normalRid;
        this.checkedRid = checkedRid;
        this.type = type;
        this.checked = checked;
        this.stringRid = stringRid;
    }

    /**
     * Returns checkedRid while checked is true and normalRid otherwise, so setChecked alone
     * switches the image without touching either id.
     */
    public int getImgRid() {
        if(checked){
            return checkedRid;
        }
        return normalRid;
    }

    public void setCheckedRid(int checkedRid) {
        this.checkedRid = checkedRid;
    }

    public void setNormalRid(int normalRid) {
        this.normalRid = normalRid;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public int getStringRid() {
        return stringRid;
    }

    public void setStringRid(int stringRid) {
        this.stringRid = stringRid;
    }
}
