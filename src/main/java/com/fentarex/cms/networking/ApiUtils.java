/*
 * Builds an HTTP base URL for the selected plant from the static IP and port stored in
 * preferences.
 */
package com.fentarex.cms.networking;

import com.fentarex.cms.uitils.AppPref;

public class ApiUtils {

    public String getSelectedPlantBaseUrl() {
        return  "http://"+ AppPref.getInstance()
                .getModelInstance().getPlantItemModel().getStaticIp()
                +":"+ AppPref.getInstance().getModelInstance().getPlantItemModel().getPort()+"/";
    }


}
