/*
 * Holds one shared string constant, readable anywhere without an instance.
 */
package com.fentarex.cms.customAdapter;

public class Constants {

    public static final String MyPREFERENCES = "ICPL";
}
