/*
 * Answers connectivity questions from ConnectivityManager, WifiManager and ServiceState: finding a
 * Network object by transport type, which transport is connected, and whether the active
 * connection counts as fast. The private getNetworkInfo reads the active connection and feeds the
 * isConnected family of checks. getNetwork does the same job for getWifiNetwork and
 * getMobileNetwork. isConnectedFast adds isConnectionFast, which judges speed by connection type
 * and mobile subtype.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

object UtilsNetworks {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getNetwork(connectivityManager: ConnectivityManager, networkType: Int): Network? {
        try {
            val desiredNetworkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(networkType)
            // == null if type is not currently connected which is fine
            val networks: Array<Network> = connectivityManager.allNetworks
            for (network in networks) {
                val networkInfo = connectivityManager.getNetworkInfo(network)
                if (desiredNetworkInfo != null && networkInfo != null && desiredNetworkInfo.type == networkInfo.type) {
                    return network
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getWifiNetwork(connectivityManager: ConnectivityManager): Network? {
        return getNetwork(connectivityManager, ConnectivityManager.TYPE_WIFI)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getMobileNetwork(connectivityManager: ConnectivityManager): Network? {
        return getNetwork(connectivityManager, ConnectivityManager.TYPE_MOBILE)
    }

    fun isWifiEnabled(wifiManager: WifiManager): Boolean {
        return wifiManager.isWifiEnabled
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isMobileEnabled(serviceState: ServiceState): Boolean {
        // Only STATE_IN_SERVICE counts; states such as out of service or emergency-only give
        // false.
        return serviceState.state == ServiceState.STATE_IN_SERVICE
    }

    //get connected-network
    fun getConnectedNetwork(connectivityManager: ConnectivityManager): NetworkType {
        // Wi-Fi is checked first, so when both are connected the result is WIFI.
        val wifiNetWork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobileNetWork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        //check if wifi is connected
        if (wifiNetWork != null && wifiNetWork.isConnected) {
            return NetworkType.WIFI
        }
        //check if mobile is connected
        else if (mobileNetWork != null && mobileNetWork.isConnected) {
            return NetworkType.MOBILE
        }
        return NetworkType.NONE
    }

    enum class NetworkType {
        NONE, WIFI, MOBILE
    }

    //get NetworkInfo
    private fun getNetworkInfo(context: Context): NetworkInfo? {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Uses the default active connection only, so the checks below ignore other connected
        // networks.
        return cm.activeNetworkInfo
    }

    //check Connected
    fun isConnected(context: Context): Boolean {
        val info: NetworkInfo? = getNetworkInfo(context)
        return info != null && info.isConnected
    }

    // check isConnectedWifi
    fun isConnectedWifi(context: Context): Boolean {
        val info: NetworkInfo? = getNetworkInfo(context)
        return (info != null && info.isConnected
                && info.type == ConnectivityManager.TYPE_WIFI)
    }

    // check isConnectedMobile
    fun isConnectedMobile(context: Context): Boolean {
        val info: NetworkInfo? = getNetworkInfo(context)
        return (info != null && info.isConnected
                && info.type == ConnectivityManager.TYPE_MOBILE)
    }

    // check isConnectedFast
    fun isConnectedFast(context: Context): Boolean {
        val info: NetworkInfo? = getNetworkInfo(context)
        return (info != null && info.isConnected
                && isConnectionFast(info.type, info.subtype))
    }

    //check isConnectionFast
    private
    /**
     * Wi-Fi always counts as fast, and mobile counts only for 3G or LTE subtypes. For example,
     * TYPE_MOBILE with NETWORK_TYPE_LTE gives true, while NETWORK_TYPE_EDGE gives false. Unlisted
     * subtypes and any other connection type also give false.
     */
    fun isConnectionFast(type: Int, subType: Int): Boolean {
        return when (type) {
            ConnectivityManager.TYPE_WIFI -> true
            ConnectivityManager.TYPE_MOBILE -> {
                when (subType) {
                    TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> true
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS -> false
                    else -> false
                }
            }
            else -> false
        }
    }
}
