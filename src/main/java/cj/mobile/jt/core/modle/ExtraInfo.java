package cj.mobile.jt.core.modle;

public final class ExtraInfo {
    public String properties;
    public int format;
    public String packet;
}
