package app.media.player

import android.content.Context
import org.json.JSONObject

// Plain declarations of the player types that the player files name; no job of the app plays media.

class PlayerHolder {
    /**
     * States are listed in lifecycle order, from NEW through RELEASED.
     */
    enum class State { NEW, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }
}

class Playback {
    enum class PlaybackState { IDLE, BUFFERING, READY, PLAYING, PAUSED, ENDED, ERROR }
}

interface AsyncResult<T>

class Entry

enum class LoadPolicy { PRIMARY }

interface DataSource {
    fun load(policy: LoadPolicy): AsyncResult<Entry>
}

interface ResultSupplier<T> {
    fun fetch(): AsyncResult<T>
}

interface JsonProvider {
    fun buildExtras(context: Context): JSONObject
}

interface RendererCallbacks

/**
 * The exception carries only a message, with no cause attached.
 */
class PlaybackException(message: String) : Exception(message)

interface SampleStream

class Format

interface RendererCapabilities

interface MediaClock
