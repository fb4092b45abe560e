/*
 * Gson wrapper whose "caneVeriety" array is read into CaneVeriety objects alongside the shared
 * flag, Msg, status, season and cdt fields. The accessors only get and set fields.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaneVerietyResp {

    /**
     * This is an Integer rather than an int, so an absent key reads as null rather than 0.
     */
    @SerializedName("flag")
    @Expose
    private Integer flag;
    /**
     * Bound to "Msg" exactly, because Gson's key matching is case-sensitive.
     */
    @SerializedName("Msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * This is null, not empty, when the key is missing from the response, so callers should check
     * it before reading the list.
     */
    @SerializedName("caneVeriety")
    @Expose
    private List<CaneVeriety> caneVeriety = null;
    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("cdt")
    @Expose
    private String cdt;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<CaneVeriety> getCaneVeriety() {
        return caneVeriety;
    }

    public void setCaneVeriety(List<CaneVeriety> caneVeriety) {
        this.caneVeriety = caneVeriety;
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
