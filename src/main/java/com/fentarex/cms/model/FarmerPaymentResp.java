/*
 * Gson wrapper that holds the payment list, read from "farmerForPayment" into FarmerForPayment
 * entries, together with the shared flag, Msg, status, season and cdt fields. Its accessors only
 * get and set fields.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FarmerPaymentResp {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("Msg")
    @Expose
    private String msg;
    /**
     * This is an Integer, so an absent "status" reads as null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the key is missing, while an empty array gives an empty list, so a caller that
     * checks only isEmpty would throw in the missing case.
     */
    @SerializedName("farmerForPayment")
    @Expose
    private List<FarmerForPayment> farmerForPayment = null;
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

    public List<FarmerForPayment> getFarmerForPayment() {
        return farmerForPayment;
    }

    public void setFarmerForPayment(List<FarmerForPayment> farmerForPayment) {
        this.farmerForPayment = farmerForPayment;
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
