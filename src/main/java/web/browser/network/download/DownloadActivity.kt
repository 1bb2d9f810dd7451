/*
 * Lists every Pump download in a RecyclerView and lets the user search, start, pause, resume, open
 * and delete them. onCreate applies the stored theme, sorts the downloads by create time and hands
 * them to DownloadAdapter, whose binds link each holder to its download through info.extraData and
 * the shared holderInfo map. The activity's DownloadListener follows those two links from a
 * progress event to the holder on screen and re-binds it only while that holder still shows the
 * same download. DownloadViewHolder turns the status ordinal into a button label and, on click,
 * into a Pump call or an intent to view the file. The listener is enabled after onCreate returns
 * and disabled in onDestroy.
 */
package web.browser.network.download

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huxq17.download.Pump
import com.huxq17.download.core.DownloadInfo
import com.huxq17.download.core.DownloadListener
import com.huxq17.download.core.connection.OkHttpDownloadConnection
import com.huxq17.download.utils.LogUtil
import com.safedk.android.utils.Logger
import com.xxnxx.browser.vpn.R
import app.core.core.AppTheme
import app.ads.ProxyManager
import app.browser.di.BrowserComponent
import app.download.support.DownloadActivityFilter
import app.download.support.FileSizeFormatter
import app.data.storage.settings.AppConfig
import session.NightMode
import app.core.core.utils.ThemeUtils
import util.core.core.StringDecoder
import java.io.File
import java.util.Collections
import java.util.HashMap
import vendor.library.inject.component.base.provider.ConfigProvider
import web.browser.network.R as NetworkR

class DownloadActivity : AppCompatActivity(), SearchView.OnQueryTextListener{

    /**
     * Filled at the start of onCreate; later uses unwrap it with !!, so nothing may read it before
     * onCreate runs.
     */
    var prefs: AppConfig? = null

    var adapter: DownloadAdapter? = null
    /**
     * Maps each bound holder to the download it shows right now. The adapter writes to this same
     * instance and the delete button removes from it, so the listener can tell stale holders from
     * current ones.
     */
    val holderInfo = HashMap<DownloadViewHolder, DownloadInfo>()
    var downloadListener = object : DownloadListener() {
        override fun onFailed() {
            super.onFailed()
            // Logs a decoded prefix followed by the failed download's error code.
            LogUtil.e(StringDecoder.decode(-101154926426339L) + downloadInfo.errorCode)
        }

        override fun onProgress(totalProgress: Int) {
            val downloadInfo = downloadInfo
            if (downloadInfo != null) {
                // extraData is set to the holder in onBindViewHolder, so a download that was never
                // bound has no holder and is skipped.
                val viewHolder = downloadInfo.extraData as DownloadViewHolder?
                if (viewHolder != null) {
                    // Recycling guard: a holder bound to download A and then re-bound to B keeps
                    // A's extraData link, but holderInfo now gives B's id, so A's progress no
                    // longer redraws B's row. With no entry, the fallback -2 is compared instead.
                    val nowInfoId = holderInfo[viewHolder]?.id ?: -2
                    if (nowInfoId == downloadInfo.id) {
                        viewHolder.bind(downloadInfo, status)
                    }
                }
            }
        }
    }

    override fun onCreate(icicle: Bundle?) {
        // The component is cast to BrowserComponent; a different component type would throw here.
        prefs = (ConfigProvider.getComponent(this) as BrowserComponent).userPreferencesProvider.get()
        // Set theme
        if (prefs!!.appTheme == AppTheme.DARK) {
            // setTheme comes before super.onCreate and setContentView so the inflated views use
            // the chosen style; each branch then paints the window background from ThemeUtils
            // under that theme.
            setTheme(R.style.mp)
            window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getBackgroundColor(this)))
        } else if (prefs!!.appTheme == AppTheme.BLACK) {
            setTheme(R.style.mr)
            window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getBackgroundColor(this)))
        } else {
            setTheme(R.style.mq)
            window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getBackgroundColor(this)))
        }
        super.onCreate(icicle)

        setContentView(R.layout.a5)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById(R.id.p_))

        // Show the up button
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val allDownloadInfo = Pump.getAllDownloadList()
        val rv = findViewById<RecyclerView>(R.id.ez)
        val llm = LinearLayoutManager(this)

        // Sorts the list in place, oldest create time first, before the adapter sees it.
        Collections.sort(allDownloadInfo, CreateTimeComparator)


        rv.layoutManager = llm
        // The adapter gets the very same holderInfo instance the listener reads.
        adapter = DownloadAdapter(holderInfo, allDownloadInfo, prefs!!)
        rv.adapter = adapter

        // The Handler is tied to the main thread's looper, so enable() runs in a later message,
        // after onCreate has returned.
        Handler().post { downloadListener.enable() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.b, menu)
        val toolsMenu = menu.findItem(R.id.bb).actionView as SearchView
        toolsMenu.setOnQueryTextListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops progress callbacks once the activity is gone.
        downloadListener.disable()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item, not only the up button, closes the activity.
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning false lets SearchView do its default submit handling.
     */
    override fun onQueryTextSubmit(s: String) =
        false

    override fun onQueryTextChange(s: String): Boolean {
        if (adapter != null) {
            // A new filter is built on each text change over the current adapter.
            DownloadActivityFilter(adapter!!).filter(s)
        }
        return false
    }

    //region download view holder
    class DownloadAdapter(var holderInfo: HashMap<DownloadViewHolder, DownloadInfo>, var items: MutableList<DownloadInfo>, var prefs: AppConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Records the items list at the moment a holder is created.
         */
        var lastItems: MutableList<DownloadInfo>? = null
        var allItems: MutableList<DownloadInfo>? = null

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as DownloadViewHolder
            val info = items[position]
            viewHolder.bind(info, info.status)
            // These two links are what the listener's onProgress relies on to find and check this
            // holder.
            info.extraData = viewHolder
            holderInfo[viewHolder] = info
        }

        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bb, parent, false)

            lastItems = items

            // Each holder keeps the adapter so its delete dialog can edit items and holderInfo.
            return DownloadViewHolder(view, this, prefs)
        }

    }

    /**
     * Shows one download: name, progress, speed, size and a type icon, plus a status button whose
     * click acts on the download and a long press that asks to delete it.
     */
    class DownloadViewHolder(view: View, prefsAdapter: DownloadAdapter, var prefs: AppConfig) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        /**
         * Both lateinit fields are set only by bind; a click or delete before the first bind would
         * throw.
         */
        lateinit var status: DownloadInfo.Status
        lateinit var info: DownloadInfo
        var sizeText: String? = null
        var deleteDialog: AlertDialog

        init {
            view.findViewById<View>(NetworkR.id.dl_status).setOnClickListener(this)
            view.setOnLongClickListener(this)

            // One dialog is built per holder and reused; the positive button deletes whatever
            // download the holder shows at that time.
            this.deleteDialog = MaterialAlertDialogBuilder(view.context)
                    .setTitle(StringDecoder.decode(-106433441233123L))
                    .setPositiveButton(StringDecoder.decode(-106502160709859L)) { _, _ ->
                        val ind = adapterPosition
                        // The row is removed from the list and the adapter notified before Pump
                        // forgets the download, using the holder's current position.
                        prefsAdapter.items.removeAt(ind)
                        prefsAdapter.notifyItemRemoved(ind)
                        // Dropping the map entry makes the listener's id check fail for this
                        // holder afterwards.
                        prefsAdapter.holderInfo.remove(this)
                        Pump.deleteById(info.id)
                    }.setNegativeButton(StringDecoder.decode(-106519340579043L), DeleteConfirmListener).create()
        }

        /**
         * Takes the text after the last dot, lower-cased, or null when there is no dot or a slash
         * or backslash comes after it. Examples: "a/b.Mp4" gives "mp4", "dir.v1/file" gives null
         * and "x." gives an empty string.
         */
        fun getFileExtension(url: String): String? {
            var suffix: String? = null
            val dot = url.lastIndexOf('.')
            val slashIndex = Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\'))
            if (dot != -1 && slashIndex <= dot) {
                suffix = url.substring(dot + 1).toLowerCase()
            }

            return suffix

        }

        /**
         * Re-binding fully redraws the row from info, so the listener calls this on every progress
         * event for the shown download.
         */
        fun bind(info: DownloadInfo, status: DownloadInfo.Status) {
            this.info = info
            this.status = status

            ((itemView.findViewById(NetworkR.id.dl_name)) as TextView).text = info.name
            ((itemView.findViewById(NetworkR.id.dl_name)) as TextView).isSelected = true

            // The speed text keeps this decoded default unless the status ordinal is 2.
            var speed = StringDecoder.decode(-101773401716963L)
            val currentProgress: Int = info.progress
            (itemView.findViewById(NetworkR.id.dl_progress) as ProgressBar).progress = currentProgress

            // One when per ordinal, so at most one label is set; an ordinal above 7 leaves the
            // button with whatever text the holder had before.
            when (status.ordinal) {
                0 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.lx)
            }
            when (status.ordinal) {
                1 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.n1)
            }
            when (status.ordinal) {
                2 -> {
                    (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.jl)
                    speed = info.speed
                }
            }
            when (status.ordinal) {
                3 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.jm)
            }
            when (status.ordinal) {
                4 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.cv)
            }
            when (status.ordinal) {
                5 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.mg)
            }
            when (status.ordinal) {
                6 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.aq)
            }
            when (status.ordinal) {
                7 -> (itemView.findViewById(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.d4)
            }

            (itemView.findViewById(NetworkR.id.dl_speed) as TextView).text = speed

            val completed = info.completedSize
            val total = info.contentLength
            // sizeText is a decoded separator plus the formatted total, so the row reads as
            // completed size, separator, total size.
            sizeText = StringDecoder.decode(-103375424518371L) +
                    FileSizeFormatter.formatSize(total)
            (itemView.findViewById(NetworkR.id.dl_download) as TextView).text = FileSizeFormatter.formatSize(completed) + sizeText!!

            // File.extension is case-sensitive, unlike getFileExtension. An extension with no
            // match leaves the icon from the holder's previous bind.
            when (File(info.filePath).extension) {
                StringDecoder.decode(-103512863471843L) -> (itemView.findViewById(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e6)
                StringDecoder.decode(-103564403079395L) -> (itemView.findViewById(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e4)
                StringDecoder.decode(-103530043341027L), StringDecoder.decode(-103547223210211L), StringDecoder.decode(-103581582948579L) -> (itemView.findViewById(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e5)
            }
        }

        override fun onClick(v: View) {

            // Only the status button is registered for clicks; the row itself only has the
            // long-press listener.
            if (v == itemView.findViewById<View>(NetworkR.id.dl_status)) {
                when (status.ordinal) {
                    0 -> {
                        // Passes whether night mode is AUTO to buildHttpClient; when that returns
                        // null, no new connection config is built.
                        val isDarkTheme = prefs.nightMode == NightMode.AUTO
                        ProxyManager(v.context.applicationContext).buildHttpClient(isDarkTheme)?.run {
                            Pump.newConfigBuilder().setDownloadConnectionFactory(OkHttpDownloadConnection.Factory(this)).build()
                        }
                        // Resubmits with the stored id, url and file path.
                        Pump.newRequest(info.url, info.filePath).setId(info.id).submit()
                    }
                    2 -> {
                        Pump.pause(info.id)
                    }
                    4 -> {
                        Pump.resume(info.id)
                    }
                    5 -> {
                        Pump.resume(info.id)
                    }
                }
                // Checked after the when, so it runs only when the ordinal is 6.
                if (status.ordinal == 6) {
                    val path = info.filePath
                    val install = Intent()
                    install.action = StringDecoder.decode(-103766266542307L)
                    val apkUri = Uri.fromFile(File(path))
                    // Files whose extension differs from the decoded one are opened by MIME type
                    // through a FileProvider URI, using the app's package name plus a decoded
                    // suffix as authority.
                    if (getFileExtension(path) != StringDecoder.decode(-103950950136035L)) {
                        val downloadedFile = File(path)
                        val apkURi = FileProvider.getUriForFile(
                                v.context, v.context.applicationContext.packageName.toString() + StringDecoder.decode(-104135633729763L), downloadedFile
                        )
                        val mime = MimeTypeMap.getSingleton()
                        val type = mime.getMimeTypeFromExtension(getFileExtension(path))
                        install.setDataAndType(apkURi, type)
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Starts the intent only if some activity can handle it; otherwise a toast
                        // is shown.
                        if (install.resolveActivity(v.context.packageManager) != null) {
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(v.context, install)
                        } else {
                            Toast.makeText(
                                    v.context, v.context.resources.getString(R.string.mg), Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // From Android N onward, file URIs cannot be handed to other apps, so a
                        // FileProvider content URI is used. Older versions pass the file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Here the authority is a fixed decoded string, not built from the
                            // package name as above.
                            val downloadedFile = File(path)
                            val apkURi = FileProvider.getUriForFile(
                                    v.context, StringDecoder.decode(-104281662617827L), downloadedFile
                            )

                            val intent = Intent(StringDecoder.decode(-104431986473187L))
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra(StringDecoder.decode(-104547950590179L), true)
                            intent.data = apkURi
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(v.context, intent)
                        } else {
                            // Before Android N the plain file URI is sent together with a decoded
                            // MIME type.
                            val intent = Intent(StringDecoder.decode(-104719749282019L))
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.setDataAndType(
                                    apkUri, StringDecoder.decode(-104835713399011L)
                            )
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(v.context, intent)
                        }
                    }
                }
            }
        }

        override fun onLongClick(v: View): Boolean {
            // Returning true consumes the long press.
            deleteDialog.show()
            return true
        }

        /**
         * Writes a fixed log line and then starts the activity with the given context.
         */
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if(intent == null) {
        	   return;
            }
            context.startActivity(intent)
        }


        /**
         * Does nothing, so the negative button only dismisses the dialog.
         */
        private object DeleteConfirmListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {

            }
        }
    }
    //endregion

    //region comparator
    private object CreateTimeComparator : Comparator<DownloadInfo> {
        override fun compare(o1: DownloadInfo, o2: DownloadInfo): Int {
            // This compares the two create times, giving ascending
            // order. For example, create times 5000 and 2000 give a positive result, which places the first
            // after the second.
            return o1.createTime.compareTo(o2.createTime)
        }
    }
    //endregion
}
