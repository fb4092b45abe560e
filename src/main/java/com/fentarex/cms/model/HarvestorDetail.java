/*
 * Gson model for one entry with a main code and name and a sub code and name, read from the
 * hr_main_* and hr_sub_* JSON keys. Unlike BcartDetail, it has no per-entry flag or Msg.
 */
package com.fentarex.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HarvestorDetail {

    @SerializedName("hr_main_code")
    @Expose
    private String hrMainCode;
    @SerializedName("hr_main_name")
    @Expose
    private String hrMainName;

    /**
     * Sub code and sub name are separate keys, and nothing here links them to the main pair, so a
     * caller that groups entries must compare the code Strings with equals.
     */
    @SerializedName("hr_sub_code")
    @Expose
    private String hrSubCode;
    @SerializedName("hr_sub_name")
    @Expose
    private String hrSubName;

    public String getHrSubCode() {
        return hrSubCode;
    }

    public void setHrSubCode(String hrSubCode) {
        this.hrSubCode = hrSubCode;
    }

    public String getHrSubName() {
        return hrSubName;
    }

    public void setHrSubName(String hrSubName) {
        this.hrSubName = hrSubName;
    }

    public String getHrMainCode() {
        return hrMainCode;
    }

    public void setHrMainCode(String hrMainCode) {
        this.hrMainCode = hrMainCode;
    }

    public String getHrMainName() {
        return hrMainName;
    }

    public void setHrMainName(String hrMainName) {
        this.hrMainName = hrMainName;
    }

}
