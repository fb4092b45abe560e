/*
 * Gson wrapper that holds a list of HarvestorDetail entries under "harvestorDetails", together
 * with the shared flag, Msg, status, season and cdt fields. The entries have no flag or Msg of
 * their own, so these top-level fields are the only result indicators in the response.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HarvestorDetailsResp {

    /**
     * This is an Integer, so a missing "flag" is null, and unboxing it to int throws a
     * NullPointerException.
     */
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
     * The key is spelled "harvestorDetails", and a JSON key spelled any other way would leave this
     * null.
     */
    @SerializedName("harvestorDetails")
    @Expose
    private List<HarvestorDetail> harvestorDetails = null;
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

    public List<HarvestorDetail> getHarvestorDetails() {
        return harvestorDetails;
    }

    public void setHarvestorDetails(List<HarvestorDetail> harvestorDetails) {
        this.harvestorDetails = harvestorDetails;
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
