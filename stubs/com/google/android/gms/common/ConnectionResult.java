// Stand-in for Play services' ConnectionResult (part of the device, not rebuilt here).
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
