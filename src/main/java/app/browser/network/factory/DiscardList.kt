package app.browser.network.factory

// Maps any list result to Unit.
object DiscardList : io.reactivex.functions.Function<List<*>, Unit> {
    /**
     * The list contents are ignored; only completion matters to callers.
     */
    override fun apply(it: List<*>) {
    }
}
