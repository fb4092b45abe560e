/*
 * Holds one season record that Gson fills from JSON. Each of the four String fields is mapped by
 * @SerializedName to its JSON key, and plain getters and setters expose them. @Expose on every
 * field keeps all four when the Gson instance honours only exposed fields.
 */
package com.fentarex.cms.prelogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HTSeasonResp{

    @Expose
    @SerializedName("season")
    private String season;
    @Expose
    @SerializedName("cdt")
    private String cdt;
    /**
     * start_date and end_date stay raw strings, so no date parsing or format check happens here.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;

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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
