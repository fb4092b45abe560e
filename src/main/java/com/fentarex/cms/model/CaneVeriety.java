/*
 * Gson model for one cane variety: a code and name under the "veriety_code" and "veriety_name"
 * keys, plus a per-entry flag and Msg.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaneVeriety {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("Msg")
    @Expose
    private String msg;
    /**
     * The JSON keys use the spelling "veriety", so changing the annotation to any other spelling
     * would stop the field from being filled.
     */
    @SerializedName("veriety_code")
    @Expose
    private String verietyCode;
    @SerializedName("veriety_name")
    @Expose
    private String verietyName;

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

    public String getVerietyCode() {
        return verietyCode;
    }

    public void setVerietyCode(String verietyCode) {
        this.verietyCode = verietyCode;
    }

    public String getVerietyName() {
        return verietyName;
    }

    public void setVerietyName(String verietyName) {
        this.verietyName = verietyName;
    }

}
