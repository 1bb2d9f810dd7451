/*
 * Logging contract: tagged info messages and tagged errors carrying a Throwable.
 */
package app.logging

interface Logger {
  fun info(tag: String, message: String)
  fun error(tag: String, message: String, error: Throwable)
}
