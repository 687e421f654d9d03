package cj.mobile.jt.core.modle;

/** The "app" block of an ad: its material format and properties (JSON). */
public final class AppData {
    public int format;
    public String properties;
}
