// Stand-in for the consent form SDK's completion listener (not served by any registry), written from
// its callers.
package ext.consent.form.ui.listener.base

interface ConsentFormListener {
    fun onComplete()
}
