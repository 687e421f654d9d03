/*
 * Runs a Retrofit call synchronously on the subscribing thread and emits its single Response
 * followed by completion. Each subscription clones the call, because a Retrofit Call can be
 * executed only once. The clone is wrapped in an ExecuteDisposable whose dispose cancels it.
 * Disposal is checked before the request and after each emission, so a disposed observer receives
 * no further events.
 */
package net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class ExecuteObservable<T> extends Observable<Response<T>> {

    public final Call<T> call;

    public ExecuteObservable(Call<T> call) {
        this.call = call;
    }


    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        Call<T> call = this.call.clone();
        ExecuteDisposable disposable = new ExecuteDisposable(call);
        // onSubscribe comes first so the observer can dispose before the request starts, in which
        // case execute is never called.
        observer.onSubscribe(disposable);

        if (!disposable.isDisposed()) {
            boolean completed = false;

            try {
                Response<T> response = call.execute();

                if (!disposable.isDisposed()) {
                    observer.onNext(response);
                }

                if (!disposable.isDisposed()) {
                    // completed is set before onComplete so that an exception thrown from
                    // onComplete goes to the global handler rather than becoming a second terminal
                    // event through onError.
                    completed = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (completed) {
                    RxJavaPlugins.onError(t);
                } else if (!disposable.isDisposed()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }
    }


    public static final class ExecuteDisposable implements Disposable {

        public final Call<?> call;

        /**
         * volatile because dispose may run on another thread while execute blocks this one.
         */
        public volatile boolean disposed;

        public ExecuteDisposable(Call<?> call) {
            this.call = call;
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
    }
}
