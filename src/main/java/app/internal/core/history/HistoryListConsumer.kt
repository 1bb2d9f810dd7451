/*
 * Stores each list emitted by an RxJava stream as the activity's history items.
 */
package app.internal.core.history

import io.reactivex.functions.Consumer

import web.browser.network.history.HistoryActivity

internal class HistoryListConsumer<T : Any>(
  private val activity: HistoryActivity
) : Consumer<List<T>> {
  override fun accept(value: List<T>) {
    activity.historyItems = value
  }
}
