package app.browser.network.factory

import app.browser.events.BrowserEvent.UrlAction
import app.data.storage.settings.AppConfig

/** Saved or visited pages that a query is matched against. */
class SuggestionSource(val userPreferences: AppConfig, val items: List<UrlAction>)
