// Stand-in for the consent SDK's form and request types (not served by any registry), written from
// their callers.
package lib.core.consent.core

import lib.core.consent.consent.core.core.ConsentError

/** A loaded consent form. */
interface FormConfig {
    interface ConsentFormListener {
        fun onConsentFormDismissed(error: ConsentError?)
    }
}

/** The parameters of a consent information request. */
class RequestParameters(builder: Builder, val extras: Any?) {
    val underAgeOfConsent = builder.underAgeOfConsent

    class Builder {
        var underAgeOfConsent = false
    }
}
