/*
 * Callback that hands a listener the clicked item and a string naming where the click came from.
 */
package com.fentarex.cms.interfacecallback;

public interface ItemClickListener {

    void onItemClicked(Object item, String callFrom);

}
