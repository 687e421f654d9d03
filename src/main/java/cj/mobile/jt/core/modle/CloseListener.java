package cj.mobile.jt.core.modle;

/** Told when an ad view closes; type tells how (0 closed by the user, 1 finished). */
public interface CloseListener {
    void onClose(int type);
}
