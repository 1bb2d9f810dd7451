/*
 * Android Logger: info messages are discarded, while errors go to Log.e with their throwable.
 */
package app.logging

import android.util.Log

class AndroidLogger : Logger {
  override fun info(tag: String, message: String) {
  }

  override fun error(tag: String, message: String, error: Throwable) {
    Log.e(tag, message, error)
  }
}
