package app.data.storage.settings

/**
 * A setting's constant that is stored as its int value.
 */
interface ValueSource {
    /**
     * Saved settings keep this number, so changing it remaps their stored values.
     */
    val value: Int
}
