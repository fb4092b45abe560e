/*
 * Gson wrapper that reads a list of Ho orders and the shared flag, Msg, status, season and cdt
 * fields from one response, and its accessors only get and set fields.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for harvesting orders, whose list sits under "hoList".
 */
public class HarvestingOrderListResp {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("Msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the key is missing and empty when the array is empty, so callers must handle both
     * before iterating.
     */
    @SerializedName("hoList")
    @Expose
    private List<Ho> hoList = null;
    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("cdt")
    @Expose
    private String cdt;

    /**
     * The accessors list status first, but Gson binds by key name, so member order has no effect
     * on parsing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Ho> getHoList() {
        return hoList;
    }

    public void setHoList(List<Ho> hoList) {
        this.hoList = hoList;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

}
