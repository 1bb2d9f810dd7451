package app.internal.core.model

/** A visited page. */
data class HistoryItem(val url: String, val title: String, val time: Long)
