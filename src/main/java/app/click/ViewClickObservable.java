/*
 * An Observable that emits the view each time it is clicked and never completes. Subscribing
 * installs a ClickDisposable as the view's click listener, which replaces any earlier listener,
 * and disposing removes it again.
 */
package app.click;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

/**
 * View点击事件的Observable
 */
public class ViewClickObservable extends Observable<View> {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    public static boolean checkMainThread(Observer<?> observer) {
        // Subscribing off the main thread fails. The observer still gets onSubscribe first, as the
        // Observer contract requires, and then gets an IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }

    @Override
    public void subscribeActual(Observer<? super View> observer) {
        if (!checkMainThread(observer)) {
            return;
        }
        ClickDisposable disposable = new ClickDisposable(view, observer);
        // onSubscribe comes before the listener is set, so the observer holds the disposable
        // before any click is delivered.
        observer.onSubscribe(disposable);
        view.setOnClickListener(disposable);
    }

    public static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super View> observer;

        public ClickDisposable(View view, Observer<? super View> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // Clicks after disposal are dropped; MainThreadDisposable makes onDispose run on the
            // main thread.
            if (!isDisposed()) {
                observer.onNext(v);
            }
        }

        @Override
        public void onDispose() {
            view.setOnClickListener(null);
        }
    }
}
