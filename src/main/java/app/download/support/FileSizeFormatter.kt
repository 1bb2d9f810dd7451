/*
 * Turns a byte count into a readable size string. It picks the largest unit the value still falls
 * under and divides by 1024 once for each step up.
 */
package app.download.support

import util.core.core.StringDecoder
import java.text.DecimalFormat

object FileSizeFormatter {

    fun formatSize(size: Long): String {

        // Negative sizes are shown as zero
        var mSize = size
        if (size < 0) {
            mSize = 0
        }


        val df = DecimalFormat(StringDecoder.decode(-117312593393891L))

        val byteSize = 1024
        val mbSize = 1024 * 1024
        val gbSize = 1024 * 1024 * 1024
        // Converted to Long before multiplying, because 1024^4 overflows Int; the smaller limits
        // still fit in Int.
        val tbSize = 1024.toLong() * 1024 * 1024 * 1024

        val fileSizeString: String
        if (mSize < byteSize) {
            fileSizeString = mSize.toString() + StringDecoder.decode(-117346953132259L)
        } else if (mSize < mbSize) {
            // Example: 1536 bytes gives 1536 / 1024 = 1.5, formatted by df and followed by the
            // unit suffix.
            fileSizeString = df.format(mSize / byteSize.toFloat()).toString() + StringDecoder.decode(-117372722936035L)
        } else if (mSize < gbSize) {
            fileSizeString = df.format(mSize / byteSize.toFloat() / byteSize.toFloat()).toString() + StringDecoder.decode(-117385607837923L)
        } else if (mSize < tbSize) {
            fileSizeString =
                df.format(mSize / byteSize.toFloat() / byteSize.toFloat() / byteSize.toFloat()).toString() + StringDecoder.decode(-117398492739811L)
        } else {
            // Every size of 1024^4 bytes or more gets this same fixed string instead of a number.
            fileSizeString = StringDecoder.decode(-117411377641699L)
        }
        return fileSizeString


    }
}
