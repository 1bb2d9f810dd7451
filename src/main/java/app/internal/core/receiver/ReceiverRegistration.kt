package app.internal.core.receiver

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.Ol74bli5gTSpzdM7p.x5MIbHGTqPcZY

import android.content.BroadcastReceiver
import android.content.Context

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unregisters the receiver at most once, however many times dispose is called.
 */
internal class ReceiverRegistration(
  private val context: Context,
  private val receiver: BroadcastReceiver,
) : x5MIbHGTqPcZY {
  private val disposed = AtomicBoolean(false)

  override fun dispose() {
    // getAndSet makes the check and the flag one atomic step, so concurrent callers cannot both
    // unregister.
    if (!disposed.getAndSet(true)) {
      context.unregisterReceiver(receiver)
    }
  }
}
