/*
 * Holds one permission-name string constant for code to reference.
 */
package com.talsaria.puddingpop;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.talsaria.puddingpop.permission.C2D_MESSAGE";
    }
}
