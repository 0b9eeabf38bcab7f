/*
 * Holds one permission-name string constant for code to reference.
 */
package com.sec.android.iap.lib;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.talsaria.puddingpop.permission.C2D_MESSAGE";
    }
}
