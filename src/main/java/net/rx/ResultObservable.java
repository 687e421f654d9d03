/*
 * Turns a stream of Retrofit responses into a stream of Result2 values, so upstream errors arrive
 * as items instead of ending the stream with an error. Every response is wrapped with ofResponse
 * whatever its status code. An upstream error becomes an ofError item followed by normal
 * completion.
 */
package net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

public final class ResultObservable<T> extends Observable<Result2<T>> {

    public final Observable<Response<T>> upstream;

    public ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override public void subscribeActual(Observer<? super Result2<T>> observer) {
        upstream.subscribe(new ResultObserver<T>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {

        public final Observer<? super Result2<R>> downstream;

        public ResultObserver(Observer<? super Result2<R>> downstream) {
            this.downstream = downstream;
        }

        @Override public void onNext(Response<R> response) {
            downstream.onNext(Result2.ofResponse(response));
        }

        @Override public void onComplete() {

            downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                downstream.onNext(Result2.ofError(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Passing the disposable through lets disposal reach the underlying call.
            downstream.onSubscribe(disposable);
        }
    }
}
