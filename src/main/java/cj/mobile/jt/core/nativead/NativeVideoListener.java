package cj.mobile.jt.core.nativead;

/** Play events of a native ad's video. */
public interface NativeVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();
}
