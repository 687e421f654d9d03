/*
 * Holds a share group: a device uid, friend ids, a group name, a validity window and a
 * permission-name list. The no-argument constructor, which Gson can use, seeds the permission list
 * with "See_video" and sets status 1. addOtherPermission appends further names, and getPermissions
 * removes duplicates before returning, so the appended names never show up twice.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareGroupVo implements Serializable {

    /**
     * These initializers run in both constructors, so a missing JSON key leaves "", 0 or an empty
     * list rather than null.
     */
    @SerializedName("uuid")
    private String uid = "";

    @SerializedName("friendId")
    private List<Long> friendId = new ArrayList<>();

    @SerializedName("group_name")
    private String groupName = "";

    @SerializedName("total")
    private int total;

    @SerializedName("startTime")
    private long startTime = 0;

    @SerializedName("endTime")
    private long endTime = 0;

    @SerializedName("permissions")
    private List<String> permissions = new ArrayList<>();

    @SerializedName("status")
    private int status;

    /**
     * Leaves permissions as an empty list and status as 0, unlike the no-argument constructor.
     */
    public ShareGroupVo(String mGroupName) {
        this.groupName = mGroupName;
    }

    /**
     * Keeps only the first occurrence of each name, in the original order. For example,
     * ["See_video", "Alarm_push", "See_video"] becomes ["See_video", "Alarm_push"]. Element 0 is
     * seeded first, so the pass at i = 0 finds it already present and skips it. Each element is
     * compared against every name kept so far.
     */
    private void removeDuplicates() {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(permissions.get(0));
        for (int i = 0; i < permissions.size(); i++) {
            boolean flag = true;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).equals(permissions.get(i))) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                list.add(permissions.get(i));
            }
        }

        // Swaps in a new list, so a reference taken earlier from setPermissions or getPermissions
        // no longer reflects the current permissions.
        permissions = list;
    }

    /**
     * Adds the three names without checking what is already there, so calling this twice adds them
     * twice until getPermissions removes the duplicates. If permissions is null, nothing happens.
     */
    public void addOtherPermission() {
        if (permissions != null) {
            permissions.add("Replay_theater");
            permissions.add("Video_intercom");
            permissions.add("Alarm_push");
        }
    }

    /**
     * Every group starts with "See_video" and status 1.
     */
    public ShareGroupVo() {
        this.permissions = new ArrayList<>();
        this.permissions.add("See_video");
        this.status = 1;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Long> getFriendId() {
        return friendId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * This getter changes state: it deduplicates and replaces the stored list before returning it.
     */
    public List<String> getPermissions() {
        removeDuplicates();
        return permissions;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFriendId(List<Long> friendId) {
        this.friendId = friendId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Includes only uid, groupName and total.
     */
    @Override
    public String toString() {
        return "ShareGroupVo{" +
                "uid='" + uid + '\'' +
                ", groupName='" + groupName + '\'' +
                ", total=" + total +
                '}';
    }
}
