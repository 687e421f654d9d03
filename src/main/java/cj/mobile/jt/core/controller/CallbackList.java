/*
 * Holds an owning AdRecord and listeners notified once on release.
 */
package cj.mobile.jt.core.controller;

import cj.mobile.jt.core.interfaces.ReleaseListener;
import cj.mobile.jt.core.modle.AdRecord;

import java.util.ArrayList;

/**
 * 回调集合
 */
public final class CallbackList {

    public AdRecord owner;
    public ArrayList listeners = new ArrayList();

    /**
     * 释放所有的对像。<br />
     * 注意：执行该操作后，CallbackList将不可以再使用了。
     */
    public final void release() {
        owner = null;

        try {
            ArrayList tempList = listeners;
            if (tempList == null) {
                return;
            }
            // Nulling first makes a second release return early.
            listeners = null;

            int size = tempList.size();
            if (size <= 0) {
                return;
            }

            // Each entry must be a ReleaseListener; any Throwable is swallowed and ends the loop,
            // skipping later listeners.
            for (int i = 0; i < size; i++) {
                ReleaseListener listener = (ReleaseListener) tempList.get(i);
                listener.onRelease();
            }

            tempList.clear();

        } catch (Throwable ignore) {
        }
    }
}
