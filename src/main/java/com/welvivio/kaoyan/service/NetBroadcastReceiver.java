package com.welvivio.kaoyan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welvivio.kaoyan.activity.ZYOrderPayActivity;
import com.welvivio.kaoyan.utils.NetworkUtils;

/**
 * Connectivity broadcasts: tells the open pay screen (ZYOrderPayActivity.networkListener) the new
 * network state, -1 for no network, else the NetworkUtils type.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetStateListener {
        void onNetworkChanged(int netWorkState);
    }

    /**
     * Download screens' hook for network changes.
     */
    public interface NetChangeListener {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int type = NetworkUtils.getNetworkType(context);
        NetStateListener listener = ZYOrderPayActivity.networkListener;
        if (listener != null) {
            listener.onNetworkChanged(type == NetworkUtils.NETWORK_NONE ? -1 : type);
        }
    }
}
