/*
 * Carries a reply whose list of PlantationType entries sits under "plantationType", alongside
 * status, flag, message, season and cdt. Gson fills each field by its annotated key, and a field
 * stays null if its key is absent.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlantationTypeResp {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("flag")
    @Expose
    private Integer flag;
    /**
     * The key is "Msg" with a capital M, and Gson matches it exactly.
     */
    @SerializedName("Msg")
    @Expose
    private String msg;
    /**
     * Gives a two-level mapping: each element of the JSON array becomes one PlantationType, read
     * by that class's own name and code keys.
     */
    @SerializedName("plantationType")
    @Expose
    private List<PlantationType> plantationType = null;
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

    public List<PlantationType> getPlantationType() {
        return plantationType;
    }

    public void setPlantationType(List<PlantationType> plantationType) {
        this.plantationType = plantationType;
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
