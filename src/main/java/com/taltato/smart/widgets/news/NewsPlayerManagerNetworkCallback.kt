/*
 * Keeps NewsPlayerManager's shared Wi-Fi and network flags in step with system connectivity
 * callbacks, and fetches downloadable news when the network becomes connected.
 */
package com.taltato.smart.widgets.news

import android.net.ConnectivityManager
import android.net.Network

import com.taltato.base.util.AppGlobals
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.news_service.util.NewsUtil

import kotlinx.coroutines.launch

class NewsPlayerManagerNetworkCallback : ConnectivityManager.NetworkCallback() {
       override fun onAvailable(network: Network) {
           // Both states are re-read from the shared ConnectivityManager rather than taken from
           // the callback's Network.
           val newWifiState = NewsUtil.isWifiConnected(NewsPlayerManager.connectivityManager)
           val newNetworkState = NewsUtil.isNetworkConnected(NewsPlayerManager.connectivityManager)


           if (NewsPlayerManager.isWifiConnected != newWifiState) {
               NewsPlayerManager.isWifiConnected = newWifiState
           }

           // Only a change from disconnected to connected starts getDownloadNews on the default
           // scope; repeated onAvailable calls with the network already marked connected do
           // nothing.
           if (NewsPlayerManager.isNetworkConnected != newNetworkState) {
               NewsPlayerManager.isNetworkConnected = newNetworkState
               if (NewsPlayerManager.isNetworkConnected) {
                   XBluetoothManager.get().defaultScope.launch {
                       NewsPlayerManager.getDownloadNews(AppGlobals.get(), false)
                   }
               }
           }
       }

       override fun onLost(network: Network) {
           NewsPlayerManager.isWifiConnected = false
           NewsPlayerManager.isNetworkConnected = false

       }
   }
