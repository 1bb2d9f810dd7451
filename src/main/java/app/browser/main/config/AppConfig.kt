package app.browser.main.config

/** Fixed settings of the build. */
object AppConfig {
    /** Whether the menu leaves out the private tab. */
    @JvmField
    var hideIncognito = false

    const val PACKAGE_NAME = "com.xxnxx.browser.vpn"
}
