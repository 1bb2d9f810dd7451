package y2ujnHC8L1Atrj07X4.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u

import app.data.storage.settings.ValueSource

/**
 * Where the browser's ad sits.
 */
enum class AdPlacement(override val value: Int) : ValueSource {
    /**
     * The stored setting is this Int value, so renumbering the entries changes what already saved
     * choices mean.
     */
    DEFAULT(0),
    TOP(1),
    BOTTOM(2)
}
