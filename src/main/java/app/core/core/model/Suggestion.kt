package app.core.core.model

/**
 * One suggestion: the text shown and what it opens.
 */
data class Suggestion(val title: String, val url: String)
