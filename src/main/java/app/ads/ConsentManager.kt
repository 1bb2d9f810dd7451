/*
 * Resets the shared consent status when asked, then requests a fresh update and reports the
 * outcome through ConsentCallback. A failed update is reported as UNKNOWN, so the callback
 * receives a status on either listener path.
 */
package app.ads

import android.app.Activity
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus

/**
 * Asks for the current consent status (from scratch when forced) and hands it to the callback.
 */
class ConsentManager(private val activity: Activity, private val callback: ConsentCallback) {
    interface ConsentCallback {
        fun onConsentStatus(status: ConsentStatus)
    }

    fun updateConsentStatus(forced: Boolean) {
        val information = ConsentInformation.getInstance(activity)
        // This runs before the request is sent, so a forced call starts from UNKNOWN whatever
        // status was stored.
        if (forced) information.consentStatus = ConsentStatus.UNKNOWN
        information.requestConsentInfoUpdate(object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(status: ConsentStatus) = callback.onConsentStatus(status)
            override fun onFailedToUpdateConsentInfo(reason: String) = callback.onConsentStatus(ConsentStatus.UNKNOWN)
        })
    }
}
