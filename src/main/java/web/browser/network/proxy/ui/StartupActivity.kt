package web.browser.network.proxy.ui

import util.core.core.StringDecoder
import com.google.gson.Gson
import vendor.library.inject.component.base.provider.ConfigProvider
import storage.base.base.base.PreferenceStore

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.xxnxx.browser.vpn.R

import java.lang.ref.WeakReference
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Random
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

import web.browser.network.MainActivity
import web.browser.network.proxy.model.ProxyList

import app.data.storage.settings.AppConfig
import privacy.consent.dialog.view.PolicyDialog
import app.consent.ConsentStatusHandler
import app.consent.ProxyListHandler
import app.consent.UpdateResponseHandler
import app.ads.AdConfig
import app.ads.ConsentManager
import app.ads.CryptoUtils
import app.ads.NetworkCall
import app.ads.ProxyManager
import app.browser.di.BrowserComponent
import unnamed.StartupPolicyListener

class StartupActivity : AppCompatActivity() {

    lateinit var settings: AppConfig
    var accepted = false
    @JvmField
    val proxies = ArrayList<ProxyList>()
    var pendingUrls: MutableList<String> = ArrayList()

    fun checkNetworkAndFetch() {
        // A down interface leaves the previous up interface's name in place, so the substring test
        // runs on that name again.
        var interfaceName = StringDecoder.decode(-38048971946211L)
        var isConnected = false
        try {
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp) {
                    interfaceName = networkInterface.name
                }
                // The first interface whose name holds one of these substrings marks the device as
                // connected and ends the scan.
                if (interfaceName.contains(StringDecoder.decode(-38186410899683L)) ||
                    interfaceName.contains(StringDecoder.decode(-38203590768867L)) ||
                    interfaceName.contains(StringDecoder.decode(-38220770638051L))
                ) {
                    isConnected = true
                    break
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        val url: String
        if (isConnected) {

            Toast.makeText(applicationContext, StringDecoder.decode(-24030198692067L), Toast.LENGTH_SHORT).show()
            val urls = arrayOf(StringDecoder.decode(-24124687972579L), StringDecoder.decode(-24240652089571L))
            url = urls[Random().nextInt(urls.size)]
        } else {
            val urls = arrayOf(
                StringDecoder.decode(-24352321239267L),
                StringDecoder.decode(-24468285356259L),
                StringDecoder.decode(-24571364571363L),
                StringDecoder.decode(-24683033721059L)
            )
            url = urls[Random().nextInt(urls.size)]
        }

        NetworkCall(this, url, object : NetworkCall.Callback {
            override fun onSuccess(result: String?) {
                // A null result does nothing: no toast, no follow-up call and no retry dialog.
                if (result != null) {
                    Toast.makeText(applicationContext, StringDecoder.decode(-24816177707235L), Toast.LENGTH_LONG).show()
                    NetworkCall(this@StartupActivity, AdConfig.lookupKeyB, UpdateResponseHandler(this@StartupActivity)).execute()
                }
            }

            override fun onResponseCode(statusCode: Int) {

            }

            override fun onError(errorMessage: String) {
                showRetryDialog()
            }
        }).execute()
    }

    fun verifyLicense() {
        val appId = AdConfig.adUnitId
        // The millisecond suffix makes every license request URL unique.
        val licenseKey = appId + StringDecoder.decode(-25271444240611L) + packageName + StringDecoder.decode(-25370228488419L) + System.currentTimeMillis()

        NetworkCall(this, licenseKey, object : NetworkCall.Callback {
            override fun onSuccess(result: String?) {
                // As above, a null result leaves the screen waiting with no dialog.
                if (result != null) {
                    val weakContext = WeakReference(this@StartupActivity)
                    val isValid = try {
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has(StringDecoder.decode(-39079764097251L)) && jsonObject.getString(StringDecoder.decode(-39152778541283L)) == packageName) {
                            if (jsonObject.has(StringDecoder.decode(-39225792985315L)) && jsonObject.has(StringDecoder.decode(-39294512462051L))) {
                                val startTime = jsonObject.getInt(StringDecoder.decode(-39380411807971L))
                                val endTime = jsonObject.getInt(StringDecoder.decode(-39449131284707L))
                                // A start time of zero or less, or an end before the start, leaves
                                // isLoaded unchanged.
                                if (startTime > 0 && endTime >= startTime) {
                                    AdConfig.isLoaded = true
                                }
                            }
                        }
                        // Any JSON that parses counts as valid. The package and time fields only
                        // decide whether isLoaded is set, not whether the flow continues.
                        true
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        false
                    }

                    if (isValid) {
                        // On SDK versions up to LOLLIPOP debugEnabled is forced on, which skips
                        // the latency check below.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {

                            AdConfig.debugEnabled = true
                        }

                        if (AdConfig.debugEnabled) {
                            StringDecoder.decode(-25400293259491L)
                        } else {
                            // Shuffling changes the order in which proxies are handed to the
                            // latency check.
                            Collections.shuffle(proxies)
                            ProxyManager(applicationContext).checkProxyLatencies(
                                proxies,
                                3000,
                                StringDecoder.decode(-25481897638115L)
                            )
                        }

                        val context = WeakReference(this@StartupActivity)

                        context.get()!!.packageManager.setComponentEnabledSetting(
                            ComponentName(context.get()!!, MainActivity::class.java.canonicalName),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )

                        startActivity(Intent(this@StartupActivity, SplashActivity::class.java))
                        // With false, exitApp only finishes this screen, and SplashActivity
                        // continues.
                        exitApp(false)
                    } else {
                        showRetryDialog()
                    }
                }
            }

            override fun onResponseCode(statusCode: Int) {

            }

            override fun onError(errorMessage: String) {
                showRetryDialog()
            }
        }).execute()
    }

    fun hasPermission(): Boolean {
        // Below M permissions are granted at install, so this always returns true there.
        return if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            checkSelfPermission(StringDecoder.decode(-25834084956387L)) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    fun showRetryDialog() {
        val builder = AlertDialog.Builder(this).create()
        builder.setIcon(R.mipmap.a)
        builder.setMessage(StringDecoder.decode(-25537732212963L))
        builder.setCancelable(false)
        builder.setButton(AlertDialog.BUTTON_POSITIVE, StringDecoder.decode(-25769660446947L)) { dialogInterface, i ->
            dialogInterface.dismiss()
            checkNetworkAndFetch()
        }
        builder.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decode(-25795430250723L)) { dialogInterface, i ->
            dialogInterface.dismiss()
            exitApp(true)
        }
        // Showing a dialog on a finishing activity throws, so it is skipped then.
        if (!isFinishing) {
            builder.show()
        }
    }

    fun exitApp(terminate: Boolean) {
        val context = WeakReference(this@StartupActivity)

        context.get()!!.packageManager.setComponentEnabledSetting(
            ComponentName(context.get()!!, MainActivity::class.java.canonicalName),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        if (terminate) {
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                finishAndRemoveTask()
            } else {
                finishAffinity()
            }
            // The task is removed first, then the whole process is ended.
            System.exit(0)
        } else {
            finish()
        }
    }

    fun requestPermission() {
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT && PackageManager.PERMISSION_GRANTED != checkSelfPermission(StringDecoder.decode(-26014473582819L))
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode(-26194862209251L))) {
                showPermissionDialog(
                    StringDecoder.decode(-26375250835683L),
                    StringDecoder.decode(-26461150181603L), true
                )
            } else {
                requestPermissions(arrayOf(StringDecoder.decode(-26809042532579L)), 33)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // permitAll stops StrictMode from flagging or rejecting disk and network work on the main
        // thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        super.onCreate(savedInstanceState)

        val component = ConfigProvider.getComponent(this) as BrowserComponent
        settings = component.userPreferencesProvider.get()

        val weakContext = WeakReference(this)

        // MainActivity stays disabled while this screen runs. exitApp and the license success path
        // enable it again.
        weakContext.get()!!.packageManager.setComponentEnabledSetting(
            ComponentName(weakContext.get()!!, MainActivity::class.java.canonicalName),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        val window = window

        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )


        val packageName = packageName
        val uiPrefs = getSharedPreferences(packageName, MODE_PRIVATE)
        val lastProxyUuid = uiPrefs.getString(packageName, null)

        // Runs only on first launch, when no value is stored under the package name, and only on
        // SDK versions up to LOLLIPOP.
        if (lastProxyUuid == null && Build.VERSION_CODES.LOLLIPOP >= Build.VERSION.SDK_INT) {
            settings.setClientCache(0)
            settings.setCookiesEnabled(false)
        }
        // Each key ends with the current time in milliseconds, so it differs on every launch.
        // checkNetworkAndFetch uses it as the follow-up request URL.
        AdConfig.lookupKeyB = CryptoUtils.decryptBytes(AdConfig.encryptedBlobA, packageName.toByteArray()) + StringDecoder.decode(-19949979760867L) + System.currentTimeMillis()
        AdConfig.adUnitId = CryptoUtils.decryptBytes(AdConfig.encryptedBlobB, packageName.toByteArray())

        AdConfig.lookupKeyB = CryptoUtils.decryptBytes(AdConfig.encryptedBlobA, packageName.toByteArray()) + StringDecoder.decode(-19980044531939L) + System.currentTimeMillis()
        AdConfig.adUnitId = CryptoUtils.decryptBytes(AdConfig.encryptedBlobB, packageName.toByteArray())

        val sparseArray = PreferenceStore.getLong(
            this@StartupActivity,
            StringDecoder.decode(-20010109303011L)
        )

        // Values below 1 mean no start time is stored yet. 1927 is a marker written below, and
        // once it is stored ads stay off on every later launch. Otherwise the elapsed minutes are
        // taken modulo 60, so whole hours are ignored: 125 minutes gives 5, which is at least 2,
        // so ads are turned off; 61 minutes gives 1, so nothing changes.
        if (sparseArray < 1) {
            val timestamp = System.currentTimeMillis()
            PreferenceStore.putLong(this@StartupActivity, StringDecoder.decode(-20087418714339L), timestamp)
        } else if (sparseArray == 1927L) {
            AdConfig.adsEnabled = false
        } else {
            val timeDifferenceMinutes = (System.currentTimeMillis() - sparseArray) / 60000
            if (timeDifferenceMinutes % 60 >= 2) {
                PreferenceStore.putLong(this@StartupActivity, StringDecoder.decode(-20164728125667L), 1927)
                AdConfig.adsEnabled = false
            }
        }



        val policyDialog = PolicyDialog(this@StartupActivity, StringDecoder.decode(-20242037536995L), AdConfig.lookupKeyA)
        policyDialog.accentColor = ContextCompat.getColor(this@StartupActivity, R.color.y)
        policyDialog.title = StringDecoder.decode(-20246332504291L)
        policyDialog.addPolicy(StringDecoder.decode(-20302167079139L))
        policyDialog.addPolicy(StringDecoder.decode(-20791793350883L))
        policyDialog.addPolicy(StringDecoder.decode(-21328664262883L))
        policyDialog.addPolicy(StringDecoder.decode(-22621449418979L))
        policyDialog.subtitle = StringDecoder.decode(-23171205232867L)

        policyDialog.callback = StartupPolicyListener(this)
        // This local hides the field accepted, which is not set here.
        val accepted = PreferenceStore.getBoolean(this@StartupActivity, StringDecoder.decode(-23815450327267L))

        if (accepted) {
            if (hasPermission()) {
                checkNetworkAndFetch()
            } else {
                requestPermission()
            }
        } else {
            // the dialog's own acceptance flag is cleared so that the dialog is always shown here
            policyDialog.preferences.edit().putBoolean("netKhirrPoliciesAccepted", false).apply()
            policyDialog.show()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array, as from an interrupted request, counts as a denial. The request
        // code is not checked. Only code 33 is used.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            checkNetworkAndFetch()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode(-26989431159011L))) {
            showPermissionDialog(
                StringDecoder.decode(-27169819785443L),
                StringDecoder.decode(-27247129196771L), true
            )
        } else {
            showPermissionDialog(
                StringDecoder.decode(-27672330959075L),
                StringDecoder.decode(-27758230304995L), false
            )
        }
    }

    /**
     * With requestAgain true the permission is requested again with code 33. With false an intent
     * for this package is started and the process ends.
     */
    fun showPermissionDialog(title: String, message: String, requestAgain: Boolean) {
        val builder = AlertDialog.Builder(this).create()
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setButton(AlertDialog.BUTTON_POSITIVE, StringDecoder.decode(-28067467950307L)) { dialogInterface, i ->
            dialogInterface.dismiss()
            if (requestAgain) {
                if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                    requestPermissions(arrayOf(StringDecoder.decode(-12184678889699L)), 33)
                }
            } else {
                val intent = Intent(StringDecoder.decode(-12365067516131L))
                // NEW_TASK lets the started screen live outside this task, which exitApp removes
                // right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.fromParts(StringDecoder.decode(-12562636011747L), packageName, null))
                startActivity(intent)

                dialogInterface.dismiss()
                exitApp(true)
            }
        }
        builder.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decode(-28080352852195L)) { dialogInterface, i ->
            dialogInterface.dismiss()
            exitApp(true)
        }
        if (!isFinishing) {
            builder.show()
        }
    }
    companion object {
        @JvmStatic
        fun splitEntries(activity: StartupActivity, entryText: String) : ArrayList<String> {
            val collector = ArrayList<String>()

            if (entryText.contains(StringDecoder.decode(-25816905087203L))) {
                // regular-expression split that drops trailing empty entries
                val entries = Pattern.compile(StringDecoder.decode(-25825495021795L)).split(entryText)
                collector.addAll(entries)
            } else {
                collector.add(entryText)
            }

            return collector
        }

        @JvmStatic
        fun nextStep(activity: StartupActivity) {
            // URLs are consumed from the end of the list, one request per call.
            if (activity.pendingUrls.size >= 1) {
                val lastIndex = activity.pendingUrls.size - 1
                val removedElement: String = activity.pendingUrls[lastIndex]
                // remove(element) drops the first entry equal to the one read. With duplicate URLs
                // an earlier copy is removed, but the fetched URL is still the one at the last
                // index.
                activity.pendingUrls.remove(removedElement)

                NetworkCall(activity, removedElement,
                    ProxyListHandler(activity)
                ).execute()
            } else {
                // With no URLs left and no proxies collected, the user is offered a retry.
                if (activity.proxies.size < 1) {
                    activity.showRetryDialog()
                } else {

                    val prevProxyStr = PreferenceStore.getString(activity, StringDecoder.decode(-24910666987747L))

                    // An empty stored string skips parsing. Matching relies on ProxyList equality,
                    // so a saved proxy that is still in the list is kept along with its timestamp.
                    val isContainsProxy = (prevProxyStr.isNotEmpty() && activity.proxies.contains(Gson().fromJson(prevProxyStr, ProxyList::class.java)))

                    // Only when no saved proxy matches is a random one stored, and its selection
                    // time recorded.
                    if (!isContainsProxy) {
                        val randomIndex = Random().nextInt(activity.proxies.size)
                        val randomProxy = activity.proxies[randomIndex]
                        val proxyJson = Gson().toJson(randomProxy)
                        PreferenceStore.putString(activity, StringDecoder.decode(-25056695875811L), proxyJson)
                        PreferenceStore.putLong(activity, StringDecoder.decode(-25138300254435L), System.currentTimeMillis())
                    }

                    // The whole current list is stored every time, replacing the previous one.
                    PreferenceStore.putString(activity, StringDecoder.decode(-25207019731171L), Gson().toJson(activity.proxies))

                    val consentManager = ConsentManager(activity, ConsentStatusHandler(activity))
                    consentManager.updateConsentStatus(false)
                }
            }
        }
    }
}
