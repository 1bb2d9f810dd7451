/*
 * Ties a registered broadcast receiver to an RxJava Disposable, so disposing it unregisters the
 * receiver.
 */
package app.internal.core.receiver

import io.reactivex.disposables.Disposable

import android.content.BroadcastReceiver
import android.content.Context

import java.util.concurrent.atomic.AtomicBoolean

internal class ReceiverRegistration(
  private val context: Context,
  private val receiver: BroadcastReceiver,
) : Disposable {
  private val disposed = AtomicBoolean(false)

  override fun dispose() {
    // getAndSet unregisters at most once, even when dispose is called repeatedly or concurrently.
    if (!disposed.getAndSet(true)) {
      context.unregisterReceiver(receiver)
    }
  }

  override fun isDisposed(): Boolean = disposed.get()
}
