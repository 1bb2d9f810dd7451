package app.browser.network.factory

// Maps the result to Unit.
object DiscardValue : io.reactivex.functions.Function<Pair<*, *>, Unit> {
    /**
     * The input is never read, so only the arrival of a value matters.
     */
    override fun apply(it: Pair<*, *>) {
    }
}
