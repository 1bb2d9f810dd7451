package app.ads

import lib.core.consent.consent.core.core.FormError

/** A consent form that fails to load hands its error code to the loader's callback. */
class AdErrorHandler(private val loader: FormAdLoader) {
    /**
     * Only the error's code reaches the callback; its message is dropped.
     */
    fun onFormLoadFailure(error: FormError) {
        loader.callback.onError(error.code)
    }
}
