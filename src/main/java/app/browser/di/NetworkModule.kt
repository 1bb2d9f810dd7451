package app.browser.di

/**
 * Declares only the nested Marker interface.
 */
interface NetworkModule {
  interface Marker
}
