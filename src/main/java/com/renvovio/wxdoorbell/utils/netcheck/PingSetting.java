/*
 * Serializable settings for a ping run. Every public constructor needs a URL and a count; the
 * optional values are filled according to the chosen overload.
 */
package com.renvovio.wxdoorbell.utils.netcheck;

import java.io.Serializable;

public class PingSetting implements Serializable {
    /**
     * Every field is boxed; any value not passed to a constructor or setter stays null, and
     * readers must treat null as unset. id is only ever set through setId.
     */
    private String id;
    private String url;
    private Integer count;
    private Float timeout;
    private Integer payloadSize;
    private Integer ttl;
    private Float period;

    /**
     * Private, so a PingSetting cannot be created without a URL and count.
     */
    private PingSetting(){}

    public PingSetting(String url, Integer count) {
        this.url = url;
        this.count = count;
    }

    public PingSetting(String url, Integer count, Float timeout) {
        this.url = url;
        this.count = count;
        this.timeout = timeout;
    }

    /**
     * Here payloadSize comes before timeout, while the three-argument form takes timeout third;
     * matching Integer and Float types keep the two apart.
     */
    public PingSetting(String url, Integer count, Integer payloadSize, Float timeout) {
        this.url = url;
        this.count = count;
        this.payloadSize = payloadSize;
        this.timeout = timeout;
    }

    public PingSetting(String url, Integer count, Integer payloadSize, Float timeout, Integer ttl, Float period) {
        this.url = url;
        this.count = count;
        this.payloadSize = payloadSize;
        this.timeout = timeout;
        this.ttl = ttl;
        this.period = period;
    }

    public Integer getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public Integer getPayloadSize() {
        return payloadSize;
    }

    public Float getPeriod() {
        return period;
    }

    public Float getTimeout() {
        return timeout;
    }

    public Integer getTtl() {
        return ttl;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayloadSize(Integer payloadSize) {
        this.payloadSize = payloadSize;
    }

    public void setPeriod(Float period) {
        this.period = period;
    }

    public void setTimeout(Float timeout) {
        this.timeout = timeout;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
