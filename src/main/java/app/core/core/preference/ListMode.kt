package app.core.core.preference

import app.data.storage.settings.ValueSource

/**
 * Which list the parental control applies: none, the blacklist or the whitelist.
 */
enum class ListMode(override val value: Int) : ValueSource {
    /**
     * These ints are what is saved; changing them remaps stored modes.
     */
    NONE(0),
    BLACKLIST(1),
    WHITELIST(2)
}
