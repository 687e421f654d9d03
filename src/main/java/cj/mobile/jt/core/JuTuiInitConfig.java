package cj.mobile.jt.core;

/** The media's SDK settings: app id and token, debug log, personalised ads, privacy controller. */
public class JuTuiInitConfig {
    private final String appId;
    private final String token;
    private final boolean enable;
    private final boolean needPersonalRecommend;
    private final JuTuiPrivacyController privateController;

    public JuTuiInitConfig(String appId, String token, boolean enable, boolean needPersonalRecommend,
                           JuTuiPrivacyController privateController) {
        this.appId = appId;
        this.token = token;
        this.enable = enable;
        this.needPersonalRecommend = needPersonalRecommend;
        this.privateController = privateController;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isNeedPersonalRecommend() {
        return needPersonalRecommend;
    }

    public JuTuiPrivacyController getPrivateController() {
        return privateController;
    }
}
