package app.download.support

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    /**
     * Nothing is done with the scan result.
     */
    override fun onScanCompleted(path: String, uri: Uri) {
    }
}
