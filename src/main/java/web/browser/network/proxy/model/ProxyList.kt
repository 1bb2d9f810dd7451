package web.browser.network.proxy.model

/**
 * One proxy server with its credentials and the latency last measured to it; equal by value,
 * stored as JSON.
 */
data class ProxyList(
    @JvmField var host: String,
    @JvmField var port: Int,
    @JvmField var username: String,
    @JvmField var password: String,
    @JvmField var latency: Long
)
