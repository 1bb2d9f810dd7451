/*
 * A two-state setting stored as its value: OFF is 0, ON is 1.
 */
package app.core.core.preference

import app.data.storage.settings.ValueSource

enum class ToggleState(override val value: Int) : ValueSource {
    OFF(0),
    ON(1)
}
