/*
 * Shows the legal text and, when the intent's int extra asks for one, a banner ad in the top or
 * bottom slot. The extra defaults to 2 when absent; like any value other than 0 and 1, it returns
 * before an ad manager is made. The callbacks show the banner when an ad is ready and hide it on
 * every failure. The manager is destroyed with the activity.
 */
package web.browser.network.proxy.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.common.common.ads.AdManager
import com.xxnxx.browser.vpn.R
import util.core.core.StringDecoder

/**
 * The legal text, with a banner above it (placement 0), below it (1) or none.
 */
class LegalActivity : AppCompatActivity() {
    var adManager: AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal)
        val container = when (intent.getIntExtra(StringDecoder.decode(-157732530616547L), 2)) {
            0 -> findViewById<FrameLayout>(R.id.legal_ad_top)
            1 -> findViewById<FrameLayout>(R.id.legal_ad_bottom)
            else -> return
        }
        val manager = AdManager(this, container, object : AdManager.AdCallbacks {
            // The callbacks read adManager, which is assigned only after the constructor returns.
            override fun onAdReady() = adManager!!.setBannerVisible(true)
            override fun onAdFailed(network: Int) = adManager!!.setBannerVisible(false)
            override fun onNativeFailed(network: Int) = adManager!!.setBannerVisible(false)
            override fun onRequestFailed(network: Int) = adManager!!.setBannerVisible(false)
            override fun onAdDismissed() = Unit
        })
        adManager = manager
        // The banner is shown before loading starts. A failed load hides it again through the
        // callbacks.
        manager.setBannerVisible(true)
        manager.loadMaxBanner()
    }

    override fun onDestroy() {
        adManager?.destroy()
        super.onDestroy()
    }
}
