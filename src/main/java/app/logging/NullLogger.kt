/*
 * Logger whose methods all do nothing, discarding every message and error.
 */
package app.logging

class NullLogger : Logger {
  override fun info(tag: String, message: String) {
  }

  override fun error(tag: String, message: String, error: Throwable) {
  }
}
