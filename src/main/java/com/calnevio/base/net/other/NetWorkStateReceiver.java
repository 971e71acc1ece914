/*
 * Broadcast receiver that, on each delivery, scans every network the ConnectivityManager reports.
 * When neither a connected Wi-Fi nor a connected mobile network is found, it shows a long toast
 * asking the user to check the connection.
 */
package com.calnevio.base.net.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isWifiConnect = false, isMobileConnect = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();

        // a connected Wi-Fi or mobile network anywhere in the list counts
        for (int i = 0; i < networks.length; i++) {
            // getNetworkInfo can return null for a network that is no longer known, so such
            // entries are skipped.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
            if (networkInfo != null) {
                // The flags are OR-accumulated, so once any matching connected network is seen
                // they stay true; for example, mobile connected with Wi-Fi down gives no toast.
                isWifiConnect |= TextUtils.equals("WIFI", networkInfo.getTypeName()) && networkInfo.isConnected();
                isMobileConnect |= TextUtils.equals("MOBILE", networkInfo.getTypeName()) && networkInfo.isConnected();
            }
        }
        if (!(isWifiConnect || isMobileConnect)) {
            Toast.makeText(context, "暂无网络连接，请检查", Toast.LENGTH_LONG).show();
        }
    }
}
