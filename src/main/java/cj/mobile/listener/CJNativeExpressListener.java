package cj.mobile.listener;

import android.view.View;

/** Events of a shown native express ad, each with the ad's view. */
public interface CJNativeExpressListener {
    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
