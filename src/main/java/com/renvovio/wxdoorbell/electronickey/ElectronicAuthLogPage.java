/*
 * Gson-mapped page of log entries with limit, page, total and list, read-only after
 * deserialization. ElectronicAuthLogActivity uses total and list to decide when paging ends, and
 * list may arrive null.
 */
package com.renvovio.wxdoorbell.electronickey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ElectronicAuthLogPage implements Serializable {

    @SerializedName("limit")
    private int limit;

    @SerializedName("page")
    private int page;

    @SerializedName("total")
    private int total;

    @SerializedName("list")
    private List<ElectronicAuthLogVo> list;

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public List<ElectronicAuthLogVo> getList() {
        return list;
    }
}
