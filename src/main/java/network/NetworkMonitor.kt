/*
 * Reports connectivity now through isConnected and on each change through observe. observe
 * registers a broadcast receiver for connectivity changes and returns a registration to dispose.
 */
package network

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.internal.core.receiver.ReceiverRegistration
import io.reactivex.disposables.Disposable

/**
 * Watches whether the device is connected.
 */
class NetworkMonitor(val connectivityManager: ConnectivityManager, val application: Application) {
    /**
     * When there is no active network, the device reads as not connected.
     */
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    /** Tells the listener of each connectivity change until the registration is disposed. */
    fun observe(listener: (Boolean) -> Unit): Disposable {
        val receiver = object : BroadcastReceiver() {
            // Each observe call has its own receiver; the intent is not read, and each broadcast
            // queries the current state again.
            override fun onReceive(context: Context, intent: Intent) = listener(isConnected())
        }
        application.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        return ReceiverRegistration(application, receiver)
    }
}
