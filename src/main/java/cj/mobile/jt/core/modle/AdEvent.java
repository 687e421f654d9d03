package cj.mobile.jt.core.modle;

/** One attribute of an ad in the response: code, data type, value. */
public final class AdEvent {
    public String code;
    public int dataType;
    public String value;
}
