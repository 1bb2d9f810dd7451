package app.browser.core.units

/**
 * This many megabytes, in bytes.
 */
val Long.megabytes: Long
    get() = this * 1024 * 1024
