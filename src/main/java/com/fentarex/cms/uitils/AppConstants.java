/*
 * Three shared String constants, and callers depend on their exact values.
 */
package com.fentarex.cms.uitils;

public class AppConstants
{
    public static final String ICPLCMS = "ICPLCMS";
    public static final String PREF_OBJECT = "PREF_OBJECT";
    public static final String MOBILE = "mobile";
}
