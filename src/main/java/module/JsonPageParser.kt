package module

import app.cache.store.Host
import app.logging.Logger
import java.io.Reader
import org.json.JSONArray

/**
 * Reads a hosts list given as a JSON array of host names; blank entries are left out.
 */
class JsonPageParser(private val logger: Logger) {
    fun parse(reader: Reader): List<Host> {
        // Malformed JSON throws JSONException; the reader is closed either way.
        val array = JSONArray(reader.use { it.readText() })
        // getString turns non-string entries into text; whitespace-only entries are dropped after
        // trimming.
        val hosts = (0 until array.length()).map { array.getString(it).trim() }.filter { it.isNotEmpty() }.map { Host(it) }
        return hosts
    }
}
