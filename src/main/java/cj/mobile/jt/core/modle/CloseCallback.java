package cj.mobile.jt.core.modle;

/** A close listener that does not care how the ad was closed. */
public interface CloseCallback extends CloseListener {
    void onClose();

    @Override
    default void onClose(int type) {
        onClose();
    }
}
