package cj.mobile.jt.core.modle;

/** The advertised app. */
public final class AppInformation {
    public String appPackageName;

    public String getAppPackageName() {
        return appPackageName;
    }
}
