package app.search.suggest

/**
 * A source of search suggestions.
 */
interface CacheListener
