/*
 * A ClickableSpan that passes a click to onSpanClick only while enabled is true. It then blocks
 * further clicks until an 800 ms RxJava timer turns enabled back on from the main thread.
 */
package app.click;

import android.annotation.SuppressLint;
import android.text.style.ClickableSpan;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 安全的点击事件，防止频繁触发
 */

public abstract class SafeClickableSpan extends ClickableSpan {

    public boolean enabled = true;

    public final void enableClick(Long aLong) throws Exception {
        enabled = true;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View widget) {
        SafeClickableSpan self = this;
        if (enabled) {
            // The flag is cleared before onSpanClick runs, so clicks in the next 800 ms are
            // ignored; clicks at 0, 500 and 900 ms reach onSpanClick only at 0 and 900.
            enabled = false;
            onSpanClick(widget);
            Observable.timer(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            self.enableClick(aLong);
                        }
                    });
        }
    }

    public abstract void onSpanClick(View widget);
}
