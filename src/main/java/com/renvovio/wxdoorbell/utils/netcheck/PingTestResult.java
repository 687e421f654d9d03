/*
 * Serializable summary of a ping test against one address: received count, min, average, max and
 * mdev round-trip times, a loss rate and an id.
 */
package com.renvovio.wxdoorbell.utils.netcheck;

import java.io.Serializable;

public class PingTestResult implements Serializable {
    private String address; //测试IP
    /**
     * Boxed and may be null; getReceiveNum hides that.
     */
    private Integer receiveNum;

    private Integer minRtt;
    private Integer avgRtt;
    private Integer maxRtt;
    private Integer mdevRtt;
    private Float lossRate;
    private String id;



    /**
     * Leaves every field null.
     */
    public PingTestResult() {
    }

    /**
     * lossRate and id are not taken here and stay null until their setters run.
     */
    public PingTestResult(String address, Integer receiveNum, Integer minRtt, Integer avgRtt, Integer maxRtt, Integer mdevRtt) {
        this.address = address;
        this.receiveNum = receiveNum;
        this.minRtt = minRtt;
        this.avgRtt = avgRtt;
        this.maxRtt = maxRtt;
        this.mdevRtt = mdevRtt;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAvgRtt() {
        return avgRtt;
    }

    public String getId() {
        return id;
    }

    public Float getLossRate() {
        return lossRate;
    }

    public Integer getMaxRtt() {
        return maxRtt;
    }

    public Integer getMdevRtt() {
        return mdevRtt;
    }

    public Integer getMinRtt() {
        return minRtt;
    }

    /**
     * Unlike the other getters, this returns a primitive, giving 0 when no count was set.
     */
    public int getReceiveNum() {
        if (receiveNum != null)
            return receiveNum;
        return 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgRtt(Integer avgRtt) {
        this.avgRtt = avgRtt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLossRate(Float lossRate) {
        this.lossRate = lossRate;
    }

    public void setMaxRtt(Integer maxRtt) {
        this.maxRtt = maxRtt;
    }

    public void setMdevRtt(Integer mdevRtt) {
        this.mdevRtt = mdevRtt;
    }

    public void setMinRtt(Integer minRtt) {
        this.minRtt = minRtt;
    }

    public void setReceiveNum(Integer receiveNum) {
        this.receiveNum = receiveNum;
    }
}
