/*
 * Holds one electronic key as Gson maps it from JSON through the @SerializedName keys, and
 * presents it through the BaseDevice contract so it can be handled like a device: the uuid serves
 * as its id and the remark as its display name. The status and the operation bitmask together
 * decide what the key allows. Only an active key reports lock or unlock rights, and each right is
 * a separate bit.
 */
package com.renvovio.wxdoorbell.electronickey;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.model.BaseDevice;

public class ElectronicKeyVo extends BaseDevice {

    /**
     * Integer flags used for canManage; hasManage treats only 1 as on.
     */
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Key states; only STATUS_ACTIVE lets canUnlock and canLockOp report true.
     */
    public static final int STATUS_DISABLED = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DELETED = -1;
    public static final int STATUS_UNBOUND = -2;

    public static final int USER_UNBOUND = -1;

    /**
     * Bits in operationBitmask, so 3 grants both unlock and lock.
     */
    public static final int OP_UNLOCK = 1;
    public static final int OP_LOCK = 2;

    /**
     * Gson fills these private fields directly, so the setters are needed only for changes made in
     * code.
     */
    @SerializedName("userId")
    private long userId;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("grantorUsername")
    private String grantorUsername;

    @SerializedName("remark")
    private String remark;

    @SerializedName("grantorUserId")
    private long grantorUserId;

    @SerializedName("maxUsage")
    private int maxUsage;

    @SerializedName("alias")
    private String alias;

    @SerializedName("ownerUserId")
    private long ownerUserId;

    @SerializedName("status")
    private int status;

    @SerializedName("usedCount")
    private int usedCount;

    @SerializedName("effectiveStartDate")
    private String effectiveStartDate;

    @SerializedName("effectiveEndDate")
    private String effectiveEndDate;

    @SerializedName("canManage")
    private int canManage;

    @SerializedName("operationBitmask")
    private int operationBitmask;

    @SerializedName("dstEnabled")
    private int dstEnabled;

    @SerializedName("createdAt")
    private long createdAt;

    public String getUuid() {
        return uuid;
    }

    /**
     * The uuid doubles as the device id in the BaseDevice contract, so getUid and getUuid return
     * the same value.
     */
    @Override
    public String getUid() {
        return uuid;
    }

    @Override
    public String getDeviceImageType() {
        return "ekey";
    }

    @Override
    public String getDeviceEventType() {
        return "";
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The display name is stored in remark, so setName and setRemark write the same field.
     */
    @Override
    public String getName() {
        return remark;
    }

    @Override
    public void setName(String remark) {
        this.remark = remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getGrantorUserId() {
        return grantorUserId;
    }

    public int getMaxUsage() {
        return maxUsage;
    }

    public String getAlias() {
        return alias;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public int getStatus() {
        return status;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public int getCanManage() {
        return canManage;
    }

    public int getOperationBitmask() {
        return operationBitmask;
    }

    public int getDstEnabled() {
        return dstEnabled;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getRemark() {
        return remark;
    }

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("manageSelf")
    private int manageSelf;

    @SerializedName("dayStartTime")
    private String dayStartTime;

    @SerializedName("dayEndTime")
    private String dayEndTime;

    @SerializedName("weekdayBitmask")
    private int weekdayBitmask;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setManageSelf(int manageSelf) {
        this.manageSelf = manageSelf;
    }

    public int getManageSelf() {
        return manageSelf;
    }

    public void setGrantorUserId(long grantorUserId) {
        this.grantorUserId = grantorUserId;
    }

    public void setMaxUsage(int maxUsage) {
        this.maxUsage = maxUsage;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setCanManage(int canManage) {
        this.canManage = canManage;
    }

    public void setOperationBitmask(int operationBitmask) {
        this.operationBitmask = operationBitmask;
    }

    public void setDstEnabled(int dstEnabled) {
        this.dstEnabled = dstEnabled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Only the exact value 1 counts, so 2 also gives false.
     */
    public boolean hasManage() {
        return this.canManage == FLAG_ON;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public String getDayEndTime() {
        return dayEndTime;
    }

    public int getWeekdayBitmask() {
        return weekdayBitmask;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public void setDayEndTime(String dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public void setWeekdayBitmask(int weekdayBitmask) {
        this.weekdayBitmask = weekdayBitmask;
    }

    public String getGrantorUsername() {
        return grantorUsername;
    }

    public void setGrantorUsername(String grantorUsername) {
        this.grantorUsername = grantorUsername;
    }

    public boolean isActive() {
        return status == STATUS_ACTIVE;
    }

    /**
     * The bit is checked only for an active key: bitmask 1 with status 1 gives true, while status
     * 0 or -1 gives false whatever the bits.
     */
    public boolean canUnlock() {
        if (!isActive()) {
            return false;
        }
        return (operationBitmask & OP_UNLOCK) != 0;
    }

    /**
     * Same rule with the lock bit: bitmask 2 or 3 on an active key gives true.
     */
    public boolean canLockOp() {
        if (!isActive()) {
            return false;
        }
        return (operationBitmask & OP_LOCK) != 0;
    }
}
