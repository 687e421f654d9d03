// Stand-in for the AnyThink (TopOn) ad SDK's download-app info of an ad (ad SDK, not served).
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getPublisher();

    public abstract String getAppName();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract long getAppSize();

    public abstract String getAppVersion();

    public abstract String getFunctionUrl();

    public abstract String getDownloadCount();

    public abstract String getAppPackageName();
}
