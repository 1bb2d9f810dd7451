package web.browser.network.settings.fragment

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/** Sets a preference's summary after a choice. */
class SummaryUpdater(private val preference: Preference) {
    fun updateSummary(summary: String) {
        preference.summary = summary
    }
}

/**
 * A settings screen whose preferences show their value as summary and open a chooser on click.
 */
abstract class AbstractSettingsFragment : PreferenceFragmentCompat() {
    abstract fun onSettingsUpdated()

    fun addSummaryPreference(key: String, summary: String, onClick: (SummaryUpdater) -> Unit): Preference {
        // The key must be in this screen's preferences, or this throws.
        val preference = findPreference<Preference>(key)!!
        preference.summary = summary
        val updater = SummaryUpdater(preference)
        preference.setOnPreferenceClickListener {
            onClick(updater)
            // Runs right after onClick returns, even if onClick only opened a dialog.
            onSettingsUpdated()
            // true marks the click as handled.
            true
        }
        return preference
    }
}
