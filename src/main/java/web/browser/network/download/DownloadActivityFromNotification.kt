/*
 * Lists finished downloads from Pump's download records in a RecyclerView, sorted oldest first by
 * createTime, and keeps rows current while the screen is alive. onCreate sets the theme before
 * super.onCreate, then builds a DownloadAdapter over the shared viewHolderInfoMap and enables
 * downloadListener, which onDestroy disables. Binding a row stores the holder in the
 * DownloadInfo's extraData and the pair in the map, and the listener's onProgress uses both to
 * redraw only a holder still showing that download. Tapping a row's status button opens the file
 * with an ACTION_VIEW intent, and a long press offers to delete the entry from both the list and
 * Pump. Search text goes to NotificationDownloadFilter over the adapter.
 */
package web.browser.network.download

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huxq17.download.Pump
import com.huxq17.download.core.DownloadInfo
import com.huxq17.download.core.DownloadListener
import com.huxq17.download.utils.LogUtil
import com.xxnxx.browser.vpn.R
import java.io.File
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import app.core.core.AppTheme
import app.browser.di.BrowserComponent
import app.data.storage.settings.AppConfig
import app.download.support.FileSizeFormatter
import app.download.support.NotificationDownloadFilter
import app.core.core.utils.ThemeUtils
import vendor.library.inject.component.base.provider.ConfigProvider
import web.browser.network.R as NetworkR

class DownloadActivityFromNotification : AppCompatActivity(), SearchView.OnQueryTextListener {
    /**
     * Maps each holder to the DownloadInfo last bound to it in onBindViewHolder. Because
     * RecyclerView recycles holders, downloadListener checks this entry to tell whether a holder
     * still shows the download that is reporting progress. The delete dialog removes a holder's
     * entry.
     */
    val viewHolderInfoMap = HashMap<DownloadViewHolder, DownloadInfo>()
    var adapter: DownloadAdapter? = null

    var userPreferences: AppConfig? = null

    /**
     * Receives Pump callbacks only between enable() in onCreate and disable() in onDestroy.
     */
    var downloadListener: DownloadListener = object : DownloadListener() {
        override fun onFailed() {
            super.onFailed()
            LogUtil.e("onFailed code=" + downloadInfo.errorCode)
        }

        // The row is reached through the extraData that onBindViewHolder set. Example: holder H is
        // bound to id A, then recycled to show id B. A's extraData still points to H, but
        // viewHolderInfoMap[H] is B, so the ids differ and H is not redrawn with A's data.
        override fun onProgress(progress: Int) {
            val downloadInfo = downloadInfo
            if (downloadInfo != null) {
                val extraData = downloadInfo.extraData
                if (extraData != null) {
                    val holder = extraData as DownloadViewHolder
                    val info = viewHolderInfoMap[holder]
                    if (info != null && info.id == downloadInfo.id) {
                        val status = this.status
                        holder.bind(downloadInfo, status)
                    }
                }
            }
        }
    }

    /**
     * The lint warning is suppressed because super is never called; the activity closes itself,
     * using the exit transition on API 21 and above.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition() else finish()
    }

    /**
     * The theme must be applied before super.onCreate and setContentView so that inflated views
     * use its attributes. Each branch then paints the window with the colour
     * ThemeUtils.getBackgroundColor returns for this activity. The !! assumes the provider
     * returned a value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolve the user preferences from the app component
        userPreferences = (ConfigProvider.getComponent(this) as BrowserComponent).userPreferencesProvider.get()
        if (userPreferences!!.getTheme() == AppTheme.DARK) {
            setTheme(R.style.mp)
            val backgroundColor: Int = ThemeUtils.getBackgroundColor(this)
            window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        } else if (userPreferences!!.getTheme() == AppTheme.BLACK) {
            setTheme(R.style.mr)
            val backgroundColor: Int = ThemeUtils.getBackgroundColor(this)
            window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        } else {
            setTheme(R.style.mq)
            val backgroundColor: Int = ThemeUtils.getBackgroundColor(this)
            window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a6)
        ButterKnife.bind(this)
        val toolbar = findViewById<Toolbar>(R.id.p_)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setHomeAsUpIndicator(R.drawable.d_)

        // The records are sorted in place by CreateTimeComparator. This same list object becomes
        // the adapter's downloadInfoList, so deletions made from a holder change it directly.
        val downloadedList = Pump.getDownloadedList()
        val recyclerView = findViewById<RecyclerView>(R.id.ez)
        val layoutManager = LinearLayoutManager(this)
        Collections.sort(downloadedList, CreateTimeComparator)
        recyclerView.setLayoutManager(layoutManager)
        this.adapter = DownloadAdapter(viewHolderInfoMap, downloadedList, userPreferences!!)
        recyclerView.setAdapter(adapter)

        // Starts delivering Pump callbacks to downloadListener. It must stay paired with disable()
        // in onDestroy.
        downloadListener.enable()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.b, menu)
        val searchItem = menu.findItem(R.id.bb)
        // The search item's action view is expected to be a SearchView, and the activity receives
        // its query callbacks.
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the callbacks so the listener no longer touches holders after the activity is
        // gone.
        downloadListener.disable()
    }

    /**
     * Returning false leaves submit handling to SearchView; filtering already happens on every
     * text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Each text change builds a new NotificationDownloadFilter over the adapter and runs it with
     * the new text. No filtering happens while adapter is still null. Returning false keeps the
     * default handling.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (adapter != null) {
            NotificationDownloadFilter(adapter!!).filter(newText)
        }
        return false
    }

    /**
     * Item count and bound rows both come from downloadInfoList, the list the activity sorted.
     * displayedList and originalList are public; in this file only displayedList is assigned.
     */
    class DownloadAdapter(
        viewHolderMap: HashMap<DownloadViewHolder, DownloadInfo>,
        var downloadInfoList: MutableList<DownloadInfo>,
        userPreferences: AppConfig
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var displayedList: MutableList<DownloadInfo>? = null
        var originalList: MutableList<DownloadInfo>? = null
        var viewHolderMap: HashMap<DownloadViewHolder, DownloadInfo> = viewHolderMap
        var userPreferences: AppConfig = userPreferences

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.bc, viewGroup, false)
            // Every holder creation points displayedList at the same list object as
            // downloadInfoList.
            this.displayedList = this.downloadInfoList
            return DownloadViewHolder(view, this, userPreferences)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as DownloadViewHolder
            // After binding, the row is linked both ways: extraData points to the holder for the
            // listener, and the map entry overwrites whatever this recycled holder showed before.
            val downloadInfo: DownloadInfo = downloadInfoList[position]
            val status = downloadInfo.status
            holder.bind(downloadInfo, status)
            downloadInfo.extraData = holder
            viewHolderMap[holder] = downloadInfo
        }

        override fun getItemCount(): Int {
            return downloadInfoList.size
        }
    }

    /**
     * Holds one download row. bind fills downloadInfo and status, and both onClick and the delete
     * dialog read them later.
     */
    class DownloadViewHolder(itemView: View, adapter: DownloadAdapter, userPreferences: AppConfig) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        var sizeText: String? = null
        lateinit var downloadInfo: DownloadInfo
        lateinit var status: DownloadInfo.Status
        /**
         * Built once per holder in init and reused across rebinds. Its Yes button reads
         * adapterPosition and downloadInfo when pressed, so it acts on whatever item the holder
         * shows at that moment.
         */
        var deleteDialog: AlertDialog

        /**
         * Returns the lowercased text after the last dot. It returns null when there is no dot, or
         * when the last dot comes before the last / or \ separator. Examples: "/d/Setup.APK" gives
         * "apk"; "/d.x/file" has its dot at index 2 and a separator at 4, so it gives null.
         */
        fun getFileExtension(name: String): String? {
            val lastPoint = name.lastIndexOf('.')
            val lastUnixPos = name.lastIndexOf('/')
            val lastWindowsPos = name.lastIndexOf('\\')
            val lastSeparator = lastUnixPos.coerceAtLeast(lastWindowsPos)
            val index = if (lastSeparator > lastPoint) -1 else lastPoint
            return if (index == -1) null else name.substring(index + 1).lowercase(Locale.getDefault())
        }

        /**
         * Redraws the whole row from the given info. The status is a separate argument because
         * downloadListener passes its own status rather than downloadInfo.status.
         */
        fun bind(downloadInfo: DownloadInfo, status: DownloadInfo.Status) {
            this.status = status
            this.downloadInfo = downloadInfo
            var speed: String? = ""
            (itemView.findViewById<View>(NetworkR.id.dl_name) as TextView).text = downloadInfo.name
            (itemView.findViewById<View>(NetworkR.id.dl_name) as TextView).isSelected = true
            val progress: Int = downloadInfo.progress
            (itemView.findViewById<View>(NetworkR.id.dl_progress) as ProgressBar).progress = progress
            (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).visibility = View.GONE
            // Button label by status ordinal
            when (status.ordinal) {
                0 -> (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fn)
                1 -> (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fo)
                2 -> {
                    (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fm)
                    speed = downloadInfo.speed
                }
                3 -> (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fl)
                4 -> (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fk)
                5 -> (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fi)
                6 -> {
                    (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).visibility = View.VISIBLE
                    // For ordinal 6, the label depends on whether the API level is above KitKat.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.ff) else (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fj)
                }
                7 -> (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).text = itemView.context.getString(R.string.fh)
            }

            (itemView.findViewById<View>(NetworkR.id.dl_speed) as TextView).text = speed
            // Shows completed and total sizes as one "completed/total" string. sizeText keeps the
            // "/total" half.
            val downloadSize: Long = downloadInfo.completedSize
            val totalSize: Long = downloadInfo.contentLength
            sizeText = "/" + FileSizeFormatter.formatSize(totalSize)
            (itemView.findViewById<View>(NetworkR.id.dl_download) as TextView).text = FileSizeFormatter.formatSize(downloadSize) + sizeText!!
            // Picks an icon from File.extension, which, unlike getFileExtension, does not
            // lowercase. Any other extension keeps the image a recycled holder had before. The
            // icon view is then hidden.
            when (File(downloadInfo.filePath).extension) {
                "apk" -> { (itemView.findViewById<View>(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e4) }

                "doc" -> { (itemView.findViewById<View>(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e5) }

                "txt" -> { (itemView.findViewById<View>(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e5) }

                "docx" -> { (itemView.findViewById<View>(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e5) }

                "zip" -> { (itemView.findViewById<View>(NetworkR.id.dl_icon) as ImageView).setImageResource(R.drawable.e6) }
            }
            (itemView.findViewById<View>(NetworkR.id.dl_icon) as ImageView).visibility = View.GONE
        }

        override fun onClick(v: View) {
            // Only a tap on the status button while the status ordinal is 6 does anything; taps in
            // any other state are ignored.
            if (v === itemView.findViewById<View>(NetworkR.id.dl_status)) {
                if (status.ordinal == 6) {
                    val path = downloadInfo.filePath
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val file = Uri.fromFile(File(path))

                    // The check uses the lowercased extension, so ".APK" files also take the
                    // installer path.
                    if (getFileExtension(path) == "apk") {
                        // From API 24 (N) a file URI cannot be handed to another app, so the path
                        // is wrapped by FileProvider with a read grant; below that the file URI is
                        // used directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // FileProvider.getUriForFile throws unless this authority matches a
                            // provider declared for the app. Here the authority is a fixed string,
                            // while the other branch derives it from packageName.
                            val uri = FileProvider.getUriForFile(v.context, "com.xxnxx.browser.vpn.fileprovider", File(path))
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                            intent.setData(uri)
                            v.context.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            // Below API 24 the data and the package-archive MIME type are set
                            // explicitly on the file URI.
                            intent.setDataAndType(file, "application/vnd.android.package-archive")
                            v.context.startActivity(intent)
                        }
                    } else {
                        // The MIME type comes from the lowercased extension and can be null for
                        // unknown types. A FileProvider URI is used here on all API levels.
                        // resolveActivity checks that some app can handle the intent before it is
                        // started; otherwise a toast is shown.
                        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path))
                        intent.setDataAndType(FileProvider.getUriForFile(v.context, v.context.applicationContext.packageName + ".fileprovider", File(path)), type)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        if (intent.resolveActivity(v.context.packageManager) != null) {
                            v.context.startActivity(intent)
                        } else {
                            Toast.makeText(v.context, v.context.resources.getString(R.string.mg), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

        override fun onLongClick(v: View): Boolean {
            // Returning true consumes the long press so no click follows it.
            deleteDialog.show()
            return true
        }

        /**
         * Does nothing; the dialog closes itself after a button press.
         */
        private object CancelClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
            }
        }

        init {
            (itemView.findViewById<View>(NetworkR.id.dl_status) as MaterialButton).setOnClickListener(this)
            itemView.setOnLongClickListener(this)
            deleteDialog = MaterialAlertDialogBuilder(itemView.context)
                    .setTitle("Confirm delete?")
                    .setPositiveButton("Yes") { _, _ ->
                        val position = adapterPosition
                        // The item is removed from the list before notifyItemRemoved so
                        // getItemCount already matches what was announced. The map entry is then
                        // dropped, and Pump deletes the record by id.
                        adapter.downloadInfoList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        adapter.viewHolderMap.remove(this)
                        Pump.deleteById(downloadInfo.id)
                    }
                    .setNegativeButton("No", CancelClickListener)
                    .create()
        }
    }

    /**
     * Ascending by createTime, so a record created at 100 sorts before one created at 200.
     */
    private object CreateTimeComparator : Comparator<DownloadInfo> {
        override fun compare(o1: DownloadInfo, o2: DownloadInfo): Int {
            return o1.createTime.compareTo(o2.createTime)
        }
    }
}
