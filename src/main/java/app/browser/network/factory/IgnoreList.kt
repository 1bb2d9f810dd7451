package app.browser.network.factory

// Maps any list result to Unit.
object IgnoreList : io.reactivex.functions.Function<List<*>, Unit> {
    /**
     * Nothing is read from the list, so any size, including empty, gives Unit.
     */
    override fun apply(it: List<*>) {
    }
}
