/*
 * Shows the ad-block source preference with its current origin as summary: the built-in list, a
 * file path or a URL. A click opens a chooser, and the item picked is handed to
 * AdBlockSettingsAction with this fragment and the summary updater. A result for request code 100
 * is copied into the app's files under one fixed name, then stored as the source and shown as
 * summary. The content blocker then reloads.
 */
package web.browser.network.settings.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.checksum.PageOrigin
import app.data.storage.settings.AppConfig
import com.xxnxx.browser.vpn.R
import prefs.core.core.core.PreferenceStore
import unnamed.AdBlockSettingsAction
import vendor.library.inject.component.base.provider.ConfigProvider
import java.io.File

/**
 * Ad blocking: the hosts source, the built-in list, a file or a URL.
 */
class AdBlockSettingsFragment : AbstractSettingsFragment() {
    lateinit var appConfig: AppConfig
    @JvmField
    var summaryUpdater: SummaryUpdater? = null

    val preferences: AppConfig get() = appConfig

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.ad_block)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate, so appConfig and preferences fail if read earlier.
        appConfig = ConfigProvider.getComponent(requireContext()).userPreferencesProvider.get()
        // super.onCreate has already run onCreatePreferences, so the preference exists when
        // addSummaryPreference looks it up by key.
        addSummaryPreference(SOURCE_KEY, summaryFor(PreferenceStore.selectedOrigin(appConfig))) { updater ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.ad_block_source)
                .setItems(R.array.ad_block_sources) { _, which -> AdBlockSettingsAction(which, this, updater).invoke() }
                .show()
        }
    }

    /**
     * The when has no else, so every kind of origin needs its own branch here.
     */
    fun summaryFor(origin: PageOrigin): String = when (origin) {
        PageOrigin.AssetOrigin -> getString(R.string.ad_block_built_in)
        is PageOrigin.FileOrigin -> origin.file.path
        is PageOrigin.UrlOrigin -> origin.url.toString()
    }

    /** The picked file is copied into the app's files, which are the source from then on. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // Other request codes, a cancelled pick and a result without a URI are ignored.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || uri == null) return
        // One fixed name, so each pick overwrites the file copied before it.
        val file = File(requireContext().filesDir, "hosts")
        // If the resolver gives no stream, nothing is copied, but the source is still set to the
        // file.
        requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        appConfig.adBlockSource = PreferenceStore.toPreferenceValue(PageOrigin.FileOrigin(file))
        // The summary is derived from the value just stored, not from the local file.
        summaryUpdater?.updateSummary(summaryFor(PreferenceStore.selectedOrigin(appConfig)))
        onSourceChanged(this)
    }

    override fun onSettingsUpdated() {
    }

    companion object {
        private const val SOURCE_KEY = "adBlockSource"

        /** The blocker reloads from the new source. */
        @JvmStatic
        fun onSourceChanged(fragment: AdBlockSettingsFragment) {
            // Reloads the blocker from the fragment's application component, the same one whose
            // blocker BrowserActivity loads at creation.
            ConfigProvider.getComponent(fragment.requireContext()).contentBlockerProvider.get().load()
        }
    }
}
