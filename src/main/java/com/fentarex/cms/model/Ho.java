/*
 * Gson model for one harvesting order, read as an element of the "hoList" in
 * HarvestingOrderListResp. It holds the order number, farmer code and name, village name, plot
 * number, three pairs of main and sub codes (hr, tr, bc) and a "dated" value. Every field is a
 * String taken straight from its snake_case key, and the accessors add no checks or conversion.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ho {

    /**
     * The order number is kept as a String, so compare it with equals; the text from the JSON
     * string is kept exactly as sent.
     */
    @SerializedName("ho_number")
    @Expose
    private String hoNumber;
    @SerializedName("farmer_code")
    @Expose
    private String farmerCode;
    @SerializedName("farmer_name")
    @Expose
    private String farmerName;
    @SerializedName("village_name")
    @Expose
    private String villageName;
    @SerializedName("plot_no")
    @Expose
    private String plotNo;
    /**
     * Each main/sub pair comes from two keys that are filled independently, so one half can be
     * null while the other is set.
     */
    @SerializedName("hr_main_code")
    @Expose
    private String hrMainCode;
    @SerializedName("hr_sub_code")
    @Expose
    private String hrSubCode;
    @SerializedName("tr_main_code")
    @Expose
    private String trMainCode;
    @SerializedName("tr_sub_code")
    @Expose
    private String trSubCode;
    @SerializedName("bc_main_code")
    @Expose
    private String bcMainCode;
    @SerializedName("bc_sub_code")
    @Expose
    private String bcSubCode;
    /**
     * Stored as raw text with no date parsing here, so a caller that compares or sorts by date
     * must parse it and handle null when the key is absent.
     */
    @SerializedName("dated")
    @Expose
    private String dated;

    public String getHoNumber() {
        return hoNumber;
    }

    public void setHoNumber(String hoNumber) {
        this.hoNumber = hoNumber;
    }

    public String getFarmerCode() {
        return farmerCode;
    }

    public void setFarmerCode(String farmerCode) {
        this.farmerCode = farmerCode;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getPlotNo() {
        return plotNo;
    }

    public void setPlotNo(String plotNo) {
        this.plotNo = plotNo;
    }

    public String getHrMainCode() {
        return hrMainCode;
    }

    public void setHrMainCode(String hrMainCode) {
        this.hrMainCode = hrMainCode;
    }

    public String getHrSubCode() {
        return hrSubCode;
    }

    public void setHrSubCode(String hrSubCode) {
        this.hrSubCode = hrSubCode;
    }

    public String getTrMainCode() {
        return trMainCode;
    }

    public void setTrMainCode(String trMainCode) {
        this.trMainCode = trMainCode;
    }

    public String getTrSubCode() {
        return trSubCode;
    }

    public void setTrSubCode(String trSubCode) {
        this.trSubCode = trSubCode;
    }

    public String getBcMainCode() {
        return bcMainCode;
    }

    public void setBcMainCode(String bcMainCode) {
        this.bcMainCode = bcMainCode;
    }

    public String getBcSubCode() {
        return bcSubCode;
    }

    public void setBcSubCode(String bcSubCode) {
        this.bcSubCode = bcSubCode;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

}
