package app.core.core.adblock.core

import android.widget.Toast
import app.checksum.PageOrigin
import com.xxnxx.browser.vpn.R
import okhttp3.HttpUrl
import prefs.core.core.core.PreferenceStore
import web.browser.network.settings.fragment.AdBlockSettingsFragment
import web.browser.network.settings.fragment.SummaryUpdater

/** Takes the typed hosts URL: stores it as the source and updates the summary; a text that is no URL is refused. */
class SourceInputCallback(
    private val fragment: AdBlockSettingsFragment,
    private val summaryUpdater: SummaryUpdater
) : (String) -> Unit {
    override fun invoke(text: String) {
        val url = HttpUrl.parse(text.trim())
        if (url == null) {
            Toast.makeText(fragment.requireContext(), R.string.ad_block_bad_url, Toast.LENGTH_SHORT).show()
            return
        }
        fragment.preferences.adBlockSource = PreferenceStore.toPreferenceValue(PageOrigin.UrlOrigin(url))
        summaryUpdater.updateSummary(fragment.summaryFor(PreferenceStore.selectedOrigin(fragment.preferences)))
        AdBlockSettingsFragment.onSourceChanged(fragment)
    }
}
