/*
 * Starts a device sync through a DeviceSyncer model and relays the outcome, together with any
 * system notice the model reports, to a weakly held listener. The refreshing flag allows at most
 * one sync at a time.
 */
package app.presenter;

import java.lang.ref.WeakReference;

import contract.DeviceActionListener;
import contract.NotifyModel;
import contract.NotifyPresenterContract;
import app.message.DeviceSyncer;

public class NotifyPresenter implements NotifyPresenterContract {
    public WeakReference<DeviceActionListener> viewRef;
    public final NotifyModel model;
    public boolean refreshing = false;

    public NotifyPresenter(DeviceActionListener view) {
        viewRef = new WeakReference<>(view);
        model = new DeviceSyncer();
    }

    @Override
    public void onRefreshResult(boolean result, int changedSize) {
        if (viewRef != null && viewRef.get() != null){
            viewRef.get().showRefreshResult(result,changedSize);
        }
        // Reset after the view check, so the next refresh can start even if the listener is
        // already gone.
        refreshing = false;
    }

    public void detachView(){
        // Later results are then dropped by the null checks instead of reaching a detached
        // listener.
        viewRef=null;
    }

    public void refresh(){
        // a sync already in progress is not started twice
        if (refreshing)
            return;
        refreshing = true;
        model.syncDevices(this);
    }

    @Override
    public void showSystemNotify(String content) {
        if (viewRef != null && viewRef.get() != null){
            viewRef.get().showSystemNotify(content);
        }
    }
}
