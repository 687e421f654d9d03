/*
 * Turns a stream of Retrofit responses into a stream of response bodies. A successful response
 * passes its body on. Any other response ends the stream with an HttpException and sets
 * terminated, so a later completion or error from the upstream is not delivered as a second
 * terminal event. RxCallAdapter wraps the base call observable in this class when bodies are
 * requested.
 */
package net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

public final class BodyObservable<T> extends Observable<T> {

    public final Observable<Response<T>> upstream;

    public BodyObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own BodyObserver, so the terminated flag is never shared
        // between subscribers.
        upstream.subscribe(new BodyObserver<T>(observer));
    }


    public static class BodyObserver<R> implements Observer<Response<R>> {

        public final Observer<? super R> downstream;
        public boolean terminated;

        public BodyObserver(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onNext(Response<R> response) {
            // isSuccessful covers HTTP status codes 200 to 299.
            if (response.isSuccessful()) {
                downstream.onNext(response.body());
            } else {
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    // An onError that throws cannot be reported downstream again, so both errors
                    // go to the global RxJava handler; throwIfFatal rethrows errors such as
                    // VirtualMachineError first.
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // After an HTTP error was sent, an upstream error has nowhere to go and is reported
            // globally, wrapped in an AssertionError.
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.onError(broken);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Passing the upstream disposable through lets downstream disposal cancel the
            // underlying call.
            downstream.onSubscribe(disposable);
        }
    }
}
