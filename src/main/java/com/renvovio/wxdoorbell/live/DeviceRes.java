package com.renvovio.wxdoorbell.live;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.ResolutionAdapter;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.ResolutionVo;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;

/**
 * Option lists of the live-view pickers (cameras, VR view, resolution, voice changer) and the tags
 * of the popups that hold the screen's rotation.
 */
public class DeviceRes {

    public enum POP_TAG {
        NON, MUSIC
    }

    public static List<ControlSelectionAdapter.TextOption<Integer>> getCameraItems(List<ChildDevice> devices) {
        List<ControlSelectionAdapter.TextOption<Integer>> items = new ArrayList<>();
        if (devices != null) {
            for (ChildDevice d : devices) {
                items.add(new ControlSelectionAdapter.TextOption<>(d.getName(), d.getId()));
            }
        }
        return items;
    }

    /** 0 panorama, 1 centre ("eyes") view; the icons are those the control bar shows for each. */
    public static List<ControlPicSelectionAdapter.PicOption<Integer>> getVrItems() {
        List<ControlPicSelectionAdapter.PicOption<Integer>> items = new ArrayList<>();
        items.add(new ControlPicSelectionAdapter.PicOption<>(R.mipmap.ic_vr_green, R.mipmap.ic_vr_green, 0));
        items.add(new ControlPicSelectionAdapter.PicOption<>(R.mipmap.ic_fish_eye_green, R.mipmap.ic_fish_eye_green, 1));
        return items;
    }

    public static List<ControlSelectionAdapter.TextOption<Byte>> getResolutionItems() {
        List<ControlSelectionAdapter.TextOption<Byte>> items = new ArrayList<>();
        for (byte r : new byte[]{ResolutionVo.HIGH, ResolutionVo.MID, ResolutionVo.LOW}) {
            items.add(new ControlSelectionAdapter.TextOption<>(ResolutionAdapter.getResolutionName(r), r));
        }
        return items;
    }

    /** Values as the voice engine keeps them: 1 natural, 2 higher, 3 lower. */
    public static List<ControlSelectionAdapter.TextOption<Integer>> getToneItems() {
        List<ControlSelectionAdapter.TextOption<Integer>> items = new ArrayList<>();
        items.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.tone_normal), 1));
        items.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.tone_up), 2));
        items.add(new ControlSelectionAdapter.TextOption<>(AppContext.getString(R.string.tone_down), 3));
        return items;
    }
}
