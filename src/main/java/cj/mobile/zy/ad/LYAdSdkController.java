package cj.mobile.zy.ad;

/** What the media lets the zy network read: the OAID and phone state. */
public abstract class LYAdSdkController {
    public abstract String getOaid();

    public abstract boolean isCanUsePhoneState();
}
