/*
 * An empty class that declares no members, state or behavior.
 */
package app.browser.di

class NetworkConstants
