/*
 * Records an entry in the handler's sizeMismatches map whenever the emitted value is false; a true
 * value leaves the map untouched.
 */
package app.download.support

import io.reactivex.functions.Consumer
import util.core.core.StringDecoder
import web.browser.network.download.DownloadHandler

class DownloadResultConsumer<T>(val handler: DownloadHandler) : Consumer<Any> {

    override fun accept(complete: Any) {

            // A value that is not a Boolean throws ClassCastException here.
            if (!(complete as Boolean)) {
                handler.sizeMismatches[
                    StringDecoder.decode(-108915932330211L)
                ] =
                        StringDecoder.decode(-108984651806947L)
            }

    }


}
