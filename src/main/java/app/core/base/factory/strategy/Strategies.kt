package app.core.base.factory.strategy

/**
 * How suggestions are fetched: from the cache, the network, or both.
 */
interface Strategy

class CacheFirst(val cacheTtl: Int) : Strategy

class NetworkFirst : Strategy

class NetworkOnly : Strategy

class CacheOnly : Strategy

class MergeStrategy : Strategy

class EmptyStrategy : Strategy

class RetryStrategy : Strategy

class NoopStrategy : Strategy

class SuggestStrategy : Strategy

class LogStrategy : Strategy

class CacheStrategy : Strategy

class FilterStrategy : Strategy

class SettingsStrategy : Strategy

class ListenerStrategy : Strategy
