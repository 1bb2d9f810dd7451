package app.browser.browser.session

import app.data.storage.settings.ValueSource

/**
 * Whether cookies follow the default rule or the user's own host list.
 */
enum class SessionState(override val value: Int) : ValueSource {
    /**
     * Values are given explicitly, so reordering the constants does not change them.
     */
    DEFAULT(0),
    CUSTOM(1)
}
