package network

import android.app.Application
import android.net.ConnectivityManager

/**
 * Watches whether the device is connected.
 */
class NetworkMonitor(val connectivityManager: ConnectivityManager, val application: Application)
