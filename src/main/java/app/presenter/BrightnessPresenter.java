/*
 * Forwards a brightness request to a CommandRequester model and passes itself as the callback, so
 * the model's onSuccess or onFailed lands here. The outcome is then relayed as a boolean to a
 * weakly held view. Nothing is relayed once the view is detached or collected.
 */
package app.presenter;

import java.lang.ref.WeakReference;

import contract.BrightnessModel;
import contract.BrightnessPresenterContract;
import contract.BrightnessView;
import app.message.CommandRequester;

public class BrightnessPresenter implements BrightnessPresenterContract {
    public WeakReference<BrightnessView> viewRef;
    public BrightnessModel model;
    public BrightnessPresenter(BrightnessView view) {
        viewRef = new WeakReference<>(view);
        model = new CommandRequester();
    }

    /**
     * Clearing the reference makes later model callbacks find no view and drop their result.
     */
    public void detachView() {
        if (viewRef != null)
            viewRef.clear();
        viewRef = null;
    }

    public void setEvBrightness(String uid, int brightness){
        model.sendCommand(uid, brightness, this);
    }

    @Override
    public void onFailed() {
        if (viewRef != null && viewRef.get() != null){
            viewRef.get().doSetEvBrightnessResult(false);
        }
    }

    @Override
    public void onSuccess() {
        if (viewRef != null && viewRef.get() != null){
            viewRef.get().doSetEvBrightnessResult(true);
        }
    }
}
