/*
 * Runs a Retrofit call asynchronously with enqueue and emits its single Response followed by
 * completion. CallCallback is both the observer's Disposable and the Retrofit callback. Disposing
 * it cancels the cloned call, and the disposed flag silences later callbacks. RxCallAdapter picks
 * this class when async is set, and ExecuteObservable otherwise.
 */
package net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseObservable<T> extends Observable<Response<T>> {

    public final Call<T> call;

    public ResponseObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // Each observer gets its own clone of the call.
        Call<T> call = this.call.clone();
        CallCallback<T> callback = new CallCallback<T>(call, observer);

        // The observer receives the disposable before the call is enqueued, so disposing inside
        // onSubscribe keeps the request from being sent.
        observer.onSubscribe(callback);

        if (!callback.isDisposed()) {
            call.enqueue(callback);
        }
    }

    public static final class CallCallback<T> implements Disposable, Callback<T> {

        public final Call<?> call;
        public final Observer<? super Response<T>> observer;

        /**
         * volatile because dispose can run on the observer's thread while Retrofit invokes the
         * callbacks on its own.
         */
        public volatile boolean disposed;

        /**
         * Only touched inside onResponse, where it separates an exception thrown by onComplete
         * from one thrown by onNext.
         */
        public boolean completed = false;

        public CallCallback(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (disposed) {
                return;
            }

            try {
                observer.onNext(response);

                if (!disposed) {
                    // Marked before onComplete so an exception from onComplete goes to the global
                    // handler instead of producing a second terminal event.
                    this.completed = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (completed) {
                    RxJavaPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Canceling through dispose makes Retrofit report a failure; checking isCanceled keeps
            // that failure from reaching the disposed observer.
            if (call.isCanceled()) {
                return;
            }

            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }
    }
}
