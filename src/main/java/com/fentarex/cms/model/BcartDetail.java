/*
 * Gson model for one entry with a sub code and name, a main code and name, and a vehicle number,
 * each read from its snake_case JSON key. Unlike FarmerForPayment, each entry also carries its own
 * flag and Msg.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BcartDetail {

    /**
     * This is a boxed Integer, so a missing "flag" key leaves it null, and unboxing it to int
     * would throw a NullPointerException.
     */
    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("Msg")
    @Expose
    private String msg;
    /**
     * Codes are kept as Strings exactly as received, so compare them with equals, not ==.
     */
    @SerializedName("bc_sub_code")
    @Expose
    private String bcSubCode;
    @SerializedName("bc_sub_name")
    @Expose
    private String bcSubName;
    @SerializedName("bc_main_code")
    @Expose
    private String bcMainCode;
    @SerializedName("bc_main_name")
    @Expose
    private String bcMainName;
    /**
     * No formatting or validation is applied to the vehicle number, and it is null if the key is
     * missing.
     */
    @SerializedName("bc_vehicle_no")
    @Expose
    private String bcVehicleNo;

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

    public String getBcSubCode() {
        return bcSubCode;
    }

    public void setBcSubCode(String bcSubCode) {
        this.bcSubCode = bcSubCode;
    }

    public String getBcSubName() {
        return bcSubName;
    }

    public void setBcSubName(String bcSubName) {
        this.bcSubName = bcSubName;
    }

    public String getBcMainCode() {
        return bcMainCode;
    }

    public void setBcMainCode(String bcMainCode) {
        this.bcMainCode = bcMainCode;
    }

    public String getBcMainName() {
        return bcMainName;
    }

    public void setBcMainName(String bcMainName) {
        this.bcMainName = bcMainName;
    }

    public String getBcVehicleNo() {
        return bcVehicleNo;
    }

    public void setBcVehicleNo(String bcVehicleNo) {
        this.bcVehicleNo = bcVehicleNo;
    }

}
