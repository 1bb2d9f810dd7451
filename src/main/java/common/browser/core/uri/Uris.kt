package common.browser.core.uri

import android.net.Uri

/** The name a page's icon is kept under: one per host; none for a URI without a host. */
fun imageHashOf(uri: Uri): String? = uri.host?.let { Integer.toHexString(it.hashCode()) }
