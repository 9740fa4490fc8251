/*
 * Maps the active network to one of the five codes. A null context, no manager, no active network
 * or a disconnected one gives 0. WiFi and Ethernet both give 3, and any other non-mobile type
 * gives 1. Mobile gives 4 for LTE or subtype 20, which the code marks NR, and 2 for every other
 * subtype.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type codes the download and player screens compare: 0 no network, 1 unknown,
 * 2 2G/3G mobile, 3 WiFi, 4 4G or newer mobile.
 */
public class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_UNKNOWN = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_4G = 4;

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Ethernet returns the same code as WiFi, so callers can't tell the two apart.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        int subtype = info.getSubtype();
        if (subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == 20 /* NR */) {
            return NETWORK_4G;
        }
        return NETWORK_MOBILE;
    }
}
