package app.core.core

import app.data.storage.settings.ValueSource

enum class AppTheme(override val value: Int) : ValueSource {
    LIGHT(0),
    DARK(1),
    BLACK(2)
}
