/*
 * Gson wrapper that pairs a list of CropType items, read from "cropTypes", with the shared flag,
 * Msg, status, season and cdt fields. The class holds data only, and its getters and setters add
 * no checks.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CropTypeResp {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("Msg")
    @Expose
    private String msg;
    /**
     * This is an Integer, so an absent "status" is null, and unboxing it to int throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The null initializer is the value left when "cropTypes" is missing, since Gson assigns only
     * the keys present in the JSON.
     */
    @SerializedName("cropTypes")
    @Expose
    private List<CropType> cropTypes = null;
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

    public List<CropType> getCropTypes() {
        return cropTypes;
    }

    public void setCropTypes(List<CropType> cropTypes) {
        this.cropTypes = cropTypes;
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
