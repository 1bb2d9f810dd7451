package app.download.support

import util.core.core.StringDecoder
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    /**
     * Each decode result is discarded and the built message is never used.
     */
    override fun onScanCompleted(path: String, uri: Uri) {
        // Nothing is done with the scan result.
        StringDecoder.decode(-108104183511267L)
        StringDecoder.decode(-108172902988003L)
        StringDecoder.decode(-108211557693667L)
        val message = StringDecoder.decode(-108280277170403L) + uri
    }
}
