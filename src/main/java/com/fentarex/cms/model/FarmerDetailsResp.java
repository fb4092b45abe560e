/*
 * Gson wrapper for one farmer lookup: a single FarmerDetails object under "farmerDetails" and a
 * list of PlotDetail objects under "plotDetails", plus the shared flag, Msg, status, season and
 * cdt fields. Unlike the other wrappers here, it holds one object next to its list, so either one
 * can be absent on its own.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FarmerDetailsResp {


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
     * This is a single object, not a list, and it stays null if the key is missing or holds JSON
     * null.
     */
    @SerializedName("farmerDetails")
    @Expose
    private FarmerDetails farmerDetails;
    /**
     * Null when absent and empty when the array is empty, so check both before indexing.
     */
    @SerializedName("plotDetails")
    @Expose
    private List<PlotDetail> plotDetails = null;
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

    public FarmerDetails getFarmerDetails() {
        return farmerDetails;
    }

    public void setFarmerDetails(FarmerDetails farmerDetails) {
        this.farmerDetails = farmerDetails;
    }

    public List<PlotDetail> getPlotDetails() {
        return plotDetails;
    }

    public void setPlotDetails(List<PlotDetail> plotDetails) {
        this.plotDetails = plotDetails;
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
