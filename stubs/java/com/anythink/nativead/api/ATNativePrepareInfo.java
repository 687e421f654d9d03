// Stand-in for the AnyThink ad SDK's native prepare info (ad SDK, not served): the views a rendered
// native ad registers for clicks.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    private View closeView;

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View view) {
        this.closeView = view;
    }

    private final List<View> clickViewList = new ArrayList<>();

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> views) {
        clickViewList.clear();
        if (views != null) clickViewList.addAll(views);
    }
}
