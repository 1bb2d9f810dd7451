package app.data.storage.settings

/**
 * How many suggestions are shown: the value plus three.
 */
enum class SuggestionChoice(override val value: Int) : ValueSource {
    /**
     * These are stored as 0 to 2, and pages returns that same stored number.
     */
    THREE(0),
    FOUR(1),
    FIVE(2);

    val pages: Int
        get() = value
}
