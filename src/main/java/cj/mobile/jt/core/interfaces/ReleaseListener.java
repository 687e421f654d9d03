package cj.mobile.jt.core.interfaces;

public interface ReleaseListener {
    void onRelease();
}
