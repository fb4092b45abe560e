/*
 * Callback passing an action string, the clicked item and an extra object.
 */
package com.fentarex.cms.uitils;

public interface ItemClickListener
{
    void onItemClicked(String action, Object item, Object extra);
}
