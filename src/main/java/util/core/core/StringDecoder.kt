package util.core.core

/**
 * Stand-in for the app's hidden-string decoder: it returns a placeholder made from the id (the same
 * id always gives the same text, different ids different texts), never the hidden text itself.
 */
object StringDecoder {
    @JvmStatic
    fun decode(id: Long): String = "s" + java.lang.Long.toHexString(id)
}
