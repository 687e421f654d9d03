/*
 * Serializable holder for one ping outcome: the URL, target host name and address, the host that
 * answered, a success flag, a round-trip time and an id.
 */
package com.renvovio.wxdoorbell.utils.netcheck;

import java.io.Serializable;

public class PingResult implements Serializable {
    /**
     * All fields are boxed and start null with the no-argument constructor, so callers must handle
     * null as unset.
     */
    private String id;
    private String url;
    private String targetHostName;
    private String targetHost;
    private String respondHost;
    private Boolean success;
    private Float rtt;

    public PingResult() {
    }

    /**
     * Note that id comes last here although it is the first field; the argument order must be
     * matched exactly.
     */
    public PingResult(String url, String targetHostName, String targetHost, String respondHost, Boolean success, Float rtt, String id) {
        this.url = url;
        this.targetHostName = targetHostName;
        this.targetHost = targetHost;
        this.respondHost = respondHost;
        this.success = success;
        this.rtt = rtt;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRespondHost() {
        return respondHost;
    }

    public Float getRtt() {
        return rtt;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTargetHost() {
        return targetHost;
    }

    public String getTargetHostName() {
        return targetHostName;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRespondHost(String respondHost) {
        this.respondHost = respondHost;
    }

    public void setRtt(Float rtt) {
        this.rtt = rtt;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTargetHost(String targetHost) {
        this.targetHost = targetHost;
    }

    public void setTargetHostName(String targetHostName) {
        this.targetHostName = targetHostName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
