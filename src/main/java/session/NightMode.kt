/*
 * The night-mode setting's two choices, each stored as its int value.
 */
package session

import app.data.storage.settings.ValueSource

enum class NightMode(override val value: Int) : ValueSource {
    NONE(0),
    AUTO(1)
}
