/*
 * Adapts each Retrofit Call into an RxJava type chosen by flags fixed at construction. adapt
 * builds a base observable: ResponseObservable when async is set, ExecuteObservable otherwise. It
 * may wrap that in ResultObservable or BodyObservable and may add subscribeOn. Finally it converts
 * the result to a Flowable, Single, Maybe or Completable.
 */
package net.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

public final class RxCallAdapter<R> implements CallAdapter<R, Object> {

    public final Type responseType;
    public final @Nullable
    Scheduler scheduler;
    public final boolean async;
    public final boolean result;
    public final boolean body;
    public final boolean flowable;
    public final boolean single;
    public final boolean maybe;
    public final boolean completable;

    public RxCallAdapter(Type responseType, @Nullable Scheduler scheduler, boolean async, boolean result,
                  boolean body, boolean flowable, boolean single, boolean maybe, boolean completable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.async = async;
        this.result = result;
        this.body = body;
        this.flowable = flowable;
        this.single = single;
        this.maybe = maybe;
        this.completable = completable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable<?> observable = async
                ? new ResponseObservable<R>(call)
                : new ExecuteObservable<R>(call);

        // result wins over body; with neither set, the raw Response objects are emitted.
        if (result) {
            // The casts only change generic parameters, since both base observables emit
            // Response<R>.
            observable = new ResultObservable<Object>((Observable<Response<Object>>) observable);
        } else if (body) {
            observable = new BodyObservable<Object>((Observable<Response<Object>>) observable);
        }

        if (scheduler != null) {
            // With ExecuteObservable this moves the blocking execute onto the scheduler's threads.
            observable = observable.subscribeOn(scheduler);
        }

        // The checks run in order, so the first true flag among flowable, single, maybe and
        // completable decides the type; with none set, a plain Observable is returned.
        if (flowable) {
            // LATEST keeps only the newest item when downstream lags, which loses nothing here
            // because every source in this chain emits at most one item.
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (single) {
            // Emits the single item, or an error if the source completes empty or emits more than
            // one.
            return observable.singleOrError();
        }
        if (maybe) {
            return observable.singleElement();
        }
        if (completable) {
            return observable.ignoreElements();
        }
        return RxJavaPlugins.onAssembly(observable);
    }
}
