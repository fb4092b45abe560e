/*
 * Maps the login response onto eight fields by the keys in @SerializedName. Each getter and setter
 * only reads or writes its field, with no checks or conversion.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the cloud login, with the account's "isActive", "isAdmin" and "userName".
 */
public class LoginResp {

    /**
     * Boxed, so a response without "status" gives null instead of 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("flag")
    @Expose
    private Integer flag;
    /**
     * Read from "Msg" with a capital M.
     */
    @SerializedName("Msg")
    @Expose
    private String msg;
    /**
     * Kept as the raw string the server sends, so any test of it is a string comparison made by
     * the caller.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    /**
     * A string too, so comparing it with a number needs a parse or a string literal.
     */
    @SerializedName("isAdmin")
    @Expose
    private String isAdmin;
    @SerializedName("userName")
    @Expose
    private String userName;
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

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
