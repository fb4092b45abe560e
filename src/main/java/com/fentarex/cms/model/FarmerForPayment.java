/*
 * Gson model for one farmer in a payment list: farmer code and name plus bank code, bank name and
 * account number, each read from its snake_case JSON key. Gson fills it as an element of the
 * "farmerForPayment" list in FarmerPaymentResp.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment list entry. It has no flag or Msg, so status comes only from the wrapper.
 */
public class FarmerForPayment {

    @SerializedName("farmer_code")
    @Expose
    private String farmerCode;

    @SerializedName("farmer_name")
    @Expose
    private String farmerName;

    /**
     * Bank code and bank name arrive as separate keys, and nothing here checks that they belong
     * together.
     */
    @SerializedName("farmer_bank_code")
    @Expose
    private String farmerBankCode;

    @SerializedName("farmer_bank_name")
    @Expose
    private String farmerBankName;
    /**
     * The account number is held as a String, so it is never subject to numeric overflow or
     * rounding, and it should be compared with equals.
     */
    @SerializedName("farmer_acc_number")
    @Expose
    private String farmerAccNumber;

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getFarmerBankCode() {
        return farmerBankCode;
    }

    public void setFarmerBankCode(String farmerBankCode) {
        this.farmerBankCode = farmerBankCode;
    }


    public String getFarmerBankName() {
        return farmerBankName;
    }

    public void setFarmerBankName(String farmerBankName) {
        this.farmerBankName = farmerBankName;
    }

    public String getFarmerAccNumber() {
        return farmerAccNumber;
    }

    public void setFarmerAccNumber(String farmerAccNumber) {
        this.farmerAccNumber = farmerAccNumber;
    }

    public String getFarmerCode() {
        return farmerCode;
    }

    public void setFarmerCode(String farmerCode) {
        this.farmerCode = farmerCode;
    }


}
