package cj.mobile.jt.common.track.event;

import java.util.Map;

import cj.mobile.jt.common.track.BaseTrackEvent;

/** Where a click went down and up (raw screen and view coordinates) and in which area. */
public class ClickEvent extends BaseTrackEvent {
    public int areaType;
    public int downRawX, downRawY, upRawX, upRawY;
    public int downX, downY, upX, upY;

    public void reset() {
        areaType = 0;
        downRawX = downRawY = upRawX = upRawY = 0;
        downX = downY = upX = upY = 0;
        width = height = 0;
    }

    @Override
    public Map<String, String> macros() {
        Map<String, String> m = super.macros();
        m.put("__DOWN_X__", String.valueOf(downX));
        m.put("__DOWN_Y__", String.valueOf(downY));
        m.put("__UP_X__", String.valueOf(upX));
        m.put("__UP_Y__", String.valueOf(upY));
        return m;
    }
}
