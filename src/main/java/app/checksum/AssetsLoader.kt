/*
 * Loads the host list from a bundled asset and returns it as a deferred single result. readText
 * returns a fixed decoded label for this source. fetchPages builds a SingleCreate whose subscribe
 * step opens the asset, parses it with JsonPageParser, logs the parsed count and emits
 * HostsResult.Success. Nothing is read until a subscriber arrives, and each subscription reopens
 * and reparses the asset.
 */
package app.checksum

import android.content.res.AssetManager
import app.logging.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate
import util.core.core.StringDecoder
import java.io.InputStreamReader
import module.JsonPageParser

class AssetsLoader(val assets: AssetManager, val logger: Logger) : PageSource {
    override fun readText(): String = StringDecoder.decode(-43005364205795L)

    override fun fetchPages(): Single<HostsResult> {
        val onSubscribe = object : SingleOnSubscribe<HostsResult> {
            override fun subscribe(emitter: SingleEmitter<HostsResult>) {
                val reader = InputStreamReader(assets.open(StringDecoder.decode(-42575867476195L)))
                val parser = JsonPageParser(logger)
                parser.parse(reader).run {
                    logger.info(
                        StringDecoder.decode(-42618817149155L),
                        StringDecoder.decode(-42713306429667L) + this.size + StringDecoder.decode(-42747666168035L)
                    )
                    // An exception from opening or parsing is thrown inside subscribe, and
                    // SingleCreate turns it into an error signal instead of a Success.
                    emitter.onSuccess(HostsResult.Success(this))
                }
            }
        }
        return SingleCreate(onSubscribe)
    }
}
