/*
 * Mutable form for lock password settings: alias, code, password details, remark, owner name,
 * type, and start, end and valid-from times held as strings. The fields are public and can also be
 * set through setters, but only alias, code and passwordInfo have getters. Nothing here checks
 * that the time strings are well formed or in order.
 */
package app.data;

import com.renvovio.wxdoorbell.model.QuataNorVo;

public class LockSettingsForm {
    public String alias;
    public String code;
    public QuataNorVo passwordInfo;
    public String remark;
    public String endTime;
    public String startTime;
    public String validFrom;
    /**
     * Stays at 0 until setPasswordType is called.
     */
    public int passwordType;
    public String ownerName;

    public String getAlias() {
        return alias;
    }

    public QuataNorVo getPasswordInfo() {
        return passwordInfo;
    }

    public String getCode() {
        return code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPasswordInfo(QuataNorVo passwordInfo) {
        this.passwordInfo = passwordInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
