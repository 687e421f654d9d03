/*
 * Carries one alarm setting (type, level, start and end time, volume) between Android components
 * through a Parcel, writing and reading the five fields in one fixed order. The fields are public,
 * so they can be set directly as well as through the accessors; alarmType and level have no
 * setter, so outside the constructors only direct field access changes them.
 */
package com.renvovio.wxdoorbell.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmSettingInfo implements Parcelable {

    public byte alarmType;
    public byte level;
    public long startTime;
    public long endTime;
    public byte volume;

    public AlarmSettingInfo() {
    }

    public byte getVolume() {
        return volume;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public byte getAlarmType() {
        return this.alarmType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public byte getLevel() {
        return this.level;
    }

    public void setVolume(byte volume) {
        this.volume = volume;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The write order byte, byte, long, long, byte must match the Parcel constructor exactly;
     * adding or reordering a field in only one of the two places shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.alarmType);
        parcel.writeByte(this.level);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeByte(this.volume);
    }

    public AlarmSettingInfo(byte alarmType, byte level, long startTime, long endTime, byte volume) {
        this.alarmType = alarmType;
        this.level = level;
        this.startTime = startTime;
        this.endTime = endTime;
        this.volume = volume;
    }

    /**
     * Reads the fields back in the same order that writeToParcel wrote them.
     */
    public AlarmSettingInfo(Parcel in) {
        this.alarmType = in.readByte();
        this.level = in.readByte();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.volume = in.readByte();
    }

    /**
     * Parcelable requires this; Android calls it to rebuild single instances and typed arrays on
     * the receiving side.
     */
    public static final Creator<AlarmSettingInfo> CREATOR = new Creator<AlarmSettingInfo>() {
        @Override
        public AlarmSettingInfo createFromParcel(Parcel parcel) {
            return new AlarmSettingInfo(parcel);
        }

        @Override
        public AlarmSettingInfo[] newArray(int i) {
            return new AlarmSettingInfo[i];
        }
    };

}
