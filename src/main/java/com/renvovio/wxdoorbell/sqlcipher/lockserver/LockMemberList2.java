package com.renvovio.wxdoorbell.sqlcipher.lockserver;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud's list of lock members; each LockMember is also a row of the SQLCipher lock store.
 */
public class LockMemberList2 {
    @SerializedName("list")
    private List<LockMember> list;

    public List<LockMember> getList() {
        return list;
    }

    @Entity(tableName = "dingding_lock_data2.db", primaryKeys = {"serverId", "userId", "memberId"})
    public static class LockMember {
        @SerializedName("serverId")
        private int serverId;
        @SerializedName("userId")
        private long userId;
        @SerializedName("memberId")
        private int memberId;
        @SerializedName("users_object_sequence")
        private long usersObjectSequence;
        @SerializedName("uuid")
        private String deviceUuid;
        @SerializedName("event_user_id")
        private String eventUserId;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("member_type")
        private int memberType;
        @SerializedName("status")
        private int status;
        @SerializedName("time")
        private String time;
        @SerializedName("lock_type")
        private int lockType;
        @SerializedName("avatar")
        private String avatarUrl;

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public long getUsersObjectSequence() {
            return usersObjectSequence;
        }

        public void setUsersObjectSequence(long usersObjectSequence) {
            this.usersObjectSequence = usersObjectSequence;
        }

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public String getEventUserId() {
            return eventUserId;
        }

        public void setEventUserId(String eventUserId) {
            this.eventUserId = eventUserId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLockType() {
            return lockType;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
