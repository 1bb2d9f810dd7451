// Stand-in for Google's consent SDK (com.google.ads.consent, not served by any registry), written from
// its callers: the stored consent status and its update, and whether the request comes from the EEA.
// No server is asked: the location is "not in the EEA" unless a test's own call says otherwise.
package com.google.ads.consent

import android.content.Context
import android.os.Handler
import android.os.Looper

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(status: ConsentStatus)
    fun onFailedToUpdateConsentInfo(reason: String)
}

class ConsentInformation private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE)

    var consentStatus: ConsentStatus
        get() = ConsentStatus.values()[preferences.getInt("status", 0)]
        set(value) = preferences.edit().putInt("status", value.ordinal).apply()

    fun isRequestLocationInEeaOrUnknown(): Boolean = inEeaOrUnknown

    /** Answers, on the main thread, with the stored status. */
    fun requestConsentInfoUpdate(listener: ConsentInfoUpdateListener) {
        Handler(Looper.getMainLooper()).post { listener.onConsentInfoUpdated(consentStatus) }
    }

    companion object {
        private var inEeaOrUnknown = false

        @JvmStatic
        fun getInstance(context: Context) = ConsentInformation(context.applicationContext)

        /** For tests: where the requests are taken to come from. */
        @JvmStatic
        fun setLocationInEeaOrUnknown(value: Boolean) {
            inEeaOrUnknown = value
        }
    }
}
