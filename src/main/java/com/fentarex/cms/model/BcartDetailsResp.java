/*
 * Gson wrapper for a list of BcartDetail entries plus the same flag, Msg, status, season and cdt
 * fields used by the other response models here. Fields are read from the JSON keys named in each
 * SerializedName, and the accessors add no logic.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BcartDetailsResp {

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
     * Left null when "bcartDetails" is absent, while an empty array gives an empty list, so
     * callers see two different cases.
     */
    @SerializedName("bcartDetails")
    @Expose
    private List<BcartDetail> bcartDetails = null;
    @SerializedName("season")
    @Expose
    private String season;
    /**
     * season and cdt are held as raw Strings, with no parsing or format check here.
     */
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

    public List<BcartDetail> getBcartDetails() {
        return bcartDetails;
    }

    public void setBcartDetails(List<BcartDetail> bcartDetails) {
        this.bcartDetails = bcartDetails;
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
