/*
 * Holds one nullable string, exposed to Java as a plain field. isNull is true until a value is
 * set.
 */
package app.browser.tasks

class StringHolder {
    @JvmField
    var value: String? = null

    fun isNull(): Boolean {
        return value == null
    }
}
