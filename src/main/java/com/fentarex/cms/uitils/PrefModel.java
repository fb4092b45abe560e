/*
 * Holds the user's saved state: login and plant-selection flags, an admin string, the login
 * response, the chosen plant, mobile, device id, and season and date strings. Every field carries
 * @Expose, so all of them are written even when Gson is set to skip fields without that
 * annotation. The implicit no-argument constructor lets Gson keep field defaults for keys missing
 * from stored JSON, so isLogin stays false when it is absent.
 */
package com.fentarex.cms.uitils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fentarex.cms.model.LoginResp;
import com.fentarex.cms.model.PlantItemModel;

/**
 * Stored as JSON by AppPref; Gson maps each field by its serialized name.
 */
public class PrefModel
{
    @Expose
    @SerializedName("isLogin")
    boolean isLogin = false;

    /**
     * Admin status is kept as text, not a boolean, and it defaults to an empty string.
     */
    @Expose
    @SerializedName("isAdmin")
    String isAdmin = "";

    @Expose
    @SerializedName("isPlantSelected")
    boolean isPlantSelected = false;

    /**
     * Nested models are written as JSON objects, and with default Gson settings a null value is
     * left out.
     */
    @Expose
    @SerializedName("loginResp")
    LoginResp loginResp = null;

    @Expose
    @SerializedName("plantItemModel")
    PlantItemModel plantItemModel = null;

    /**
     * mobile, deviceId and dateLess start as null, unlike isAdmin, which starts as an empty
     * string.
     */
    @Expose
    @SerializedName("mobile")
    String mobile = null;

    @Expose
    @SerializedName("deviceId")
    String deviceId = null;

    @Expose
    @SerializedName("dateLess")
    String dateLess = null;

    @Expose
    @SerializedName("season")
    private String season;

    @Expose
    @SerializedName("cdt")
    private String cdt;

    /**
     * These JSON keys differ from the Java names, for example start_date for startDate, and
     * changing a key stops older saved JSON from filling that field.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    @SerializedName("user_name")
    private String userName;

    /**
     * The accessors only read or assign fields and do no validation.
     */
    public boolean isLogin()
    {
        return isLogin;
    }

    public void setLogin(boolean login)
    {
        isLogin = login;
    }

    public LoginResp getLoginResp()
    {
        return loginResp;
    }

    public void setLoginResp(LoginResp loginResp)
    {
        this.loginResp = loginResp;
    }

    public boolean isPlantSelected()
    {
        return isPlantSelected;
    }

    public void setPlantSelected(boolean plantSelected)
    {
        isPlantSelected = plantSelected;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public PlantItemModel getPlantItemModel()
    {
        return plantItemModel;
    }

    public void setPlantItemModel(PlantItemModel plantItemModel)
    {
        this.plantItemModel = plantItemModel;
    }

    public String getDateLess()
    {
        return dateLess;
    }

    public void setDateLess(String dateLess)
    {
        this.dateLess = dateLess;
    }

    public String getSeason()
    {
        return season;
    }

    public void setSeason(String season)
    {
        this.season = season;
    }

    public String getCdt()
    {
        return cdt;
    }

    public void setCdt(String cdt)
    {
        this.cdt = cdt;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Returns the stored String, so callers compare text instead of testing a boolean.
     */
    public String isAdmin()
    {
        return isAdmin;
    }

    public void setAdmin(String admin)
    {
        isAdmin = admin;
    }


}
