/*
 * Groups media items under one date string and keeps a count next to them. The count and the list
 * are tracked separately: building a group from a list leaves the count at 0, and addCount only
 * raises the number. getMediaVos hands out the group's own list, so callers add to it in place.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaGroupVo implements Serializable {
    private String date;
    private int count;
    private ArrayList<MediaVo> mediaVos = new ArrayList<>();

    public MediaGroupVo(String date, int count) {
        this.date = date;
        this.count = count;
    }

    /**
     * Stores the given list itself rather than a copy, and leaves the count at 0; callers must set
     * the count or add to it themselves.
     */
    public MediaGroupVo(String date, ArrayList<MediaVo> mediaVos) {
        this.date = date;
        this.mediaVos = mediaVos;
    }

    /**
     * Adds to the running total. For example, addCount(3) and then addCount(2) on a new date-only
     * group give 5.
     */
    public void addCount(int count) {
        this.count += count;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<MediaVo> getMediaVos() {
        return mediaVos;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "MediaGroupVo{" +
                "date='" + date + '\'' +
                ", count=" + count +
                ", mediaVos=" + mediaVos +
                '}';
    }
}
