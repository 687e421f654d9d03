/*
 * Holds the state of one control button: an id, selected and enabled flags, and a pair of
 * background and image resource ids for the unselected and selected states. getBackgroundRes and
 * getImageRes choose from each pair by the selected flag, so flipping selected changes what a
 * bound view shows without touching the resources.
 */
package com.renvovio.wxdoorbell.live;

public class ControlItem {
    public int itemId;
    public boolean selected;
    public int defaultBackground;
    public int selectedBackground;
    public int defaultImage;
    public int selectedImage;
    public boolean enabled;

    public ControlItem(int itemId, boolean selected, int defaultBackground, int selectedBackground, int defaultImage, int selectedImage, boolean enabled) {
        this.itemId = itemId;
        this.selected = selected;
        this.defaultBackground = defaultBackground;
        this.selectedBackground = selectedBackground;
        this.defaultImage = defaultImage;
        this.selectedImage = selectedImage;
        this.enabled = enabled;
    }

    // 背景和图片不随选中状态变化
    public ControlItem(int itemId, boolean selected, int background, int image, boolean enabled) {
        this.itemId = itemId;
        this.selected = selected;
        this.selectedBackground = background;
        this.defaultBackground = background;
        this.selectedImage = image;
        this.defaultImage = image;
        this.enabled = enabled;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes one resource into both image slots, so after this call the image no longer depends on
     * selected; the adapter uses it to push a new level value into an existing item.
     */
    public void setImageRes(int imageRes) {
        this.selectedImage = imageRes;
        this.defaultImage = imageRes;
    }

    /**
     * With selected false this returns defaultBackground, otherwise selectedBackground;
     * getImageRes below applies the same rule to the images.
     */
    public int getBackgroundRes() {
        return selected ? selectedBackground : defaultBackground;
    }

    public int getImageRes() {
        return selected ? selectedImage : defaultImage;
    }


}
