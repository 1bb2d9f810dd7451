package app.browser.tasks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.core.store.tabs.TabStore
import app.browser.core.view.WebViewController
import app.browser.events.BrowserEvent
import app.browser.menu.MenuHolder
import app.data.storage.settings.AppConfig
import app.recycler.animation.ViewRemovalAnimator
import app.ui.dialog.BrowserDialog
import app.util.ListWrapper
import com.xxnxx.browser.vpn.R
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import unnamed.BrowserClickListener
import unnamed.RecyclerScrollClickListener
import util.core.core.StringDecoder
import vendor.library.inject.component.base.provider.ConfigProvider
import java.net.URL

/**
 * The bookmarks drawer: lists the folders and entries of the bookmark store, opens a folder and
 * goes back to the root where it was, opens an entry, keeps the order the user drags, shows by its
 * star whether the page is saved, and runs the page tools on the current tab.
 */
class TaskHost(val activity: Activity) {
    @JvmField
    var recycler: RecyclerView? = null
    @JvmField
    var firstVisible: Int = 0
    lateinit var urlHandler: UrlActionListener
    private lateinit var menuHolder: MenuHolder

    @JvmField
    val state = FolderState()
    @JvmField
    var listener: ActionListener? = null
    var tab: WebViewController? = null
    var imageView: ImageView? = null
    var pending: Disposable? = null
    var optionsDialog: Dialog? = null
    private val component = ConfigProvider.getComponent(activity)
    private val store: TabStore = component.savedRepositoryProvider.get()
    private val databaseScheduler: Scheduler = component.databaseSchedulerProvider.get()
    private val mainScheduler: Scheduler = component.mainSchedulerProvider.get()
    val adapter = TaskAdapter(this)

    fun loadUrl(url: String, isFirstVisible: Boolean) {
        update(url.removePrefix(BrowserEvent.BrowserHost.FOLDER_SCHEME), isFirstVisible)
    }

    interface UrlActionListener {
        fun onUrlAction(event: BrowserEvent.UrlAction)
    }

    /** The star's action. */
    interface ActionListener {
        fun onActionClicked()
    }

    /** Active while the root is shown. */
    class FolderState {
        var folder: String = ""
        fun isActive() = folder.isEmpty()
    }

    /** Maps an emitted list through [ListWrapper.wrap]. */
    object ListMapper : Function<List<Any?>, Any> {
        override fun apply(list: List<Any?>): Any {
            return ListWrapper.wrap(list)
        }
    }

    /** Builds the drawer's list and its controls in the given drawer view. */
    fun attach(drawer: View) {
        val list = drawer.findViewById<RecyclerView>(R.id.bookmark_list)
        list.layoutManager = LinearLayoutManager(activity)
        list.itemAnimator = ViewRemovalAnimator()
        list.adapter = adapter
        ItemTouchHelperFactory().attachToRecyclerView(list)
        recycler = list
        imageView = drawer.findViewById(R.id.bookmark_star)
        drawer.findViewById<View>(R.id.bookmark_back).setOnClickListener(RecyclerScrollClickListener(0, this))
        imageView!!.setOnClickListener(RecyclerScrollClickListener(1, this))
        drawer.findViewById<View>(R.id.page_tools).setOnClickListener { showPageTools() }
        update(null, false)
    }

    /** Shows a folder (null for the root) and, for the current tab, whether its page is saved. */
    fun update(folder: String?, animate: Boolean) {
        state.folder = folder ?: ""
        fallbackTasks().owner(state.folder).post(AdapterUpdateConsumer(adapter), Consumer { error -> report(error) })
        val tab = this.tab ?: return
        pending?.dispose()
        pending = store.isBookmarked(tab.url()).subscribeOn(databaseScheduler).observeOn(mainScheduler)
            .subscribe(VisibilityConsumer<Boolean>(this, tab.url()), Consumer { error -> report(error) })
    }

    /** The tab that the star and the page tools act on. */
    fun bindTab(tab: WebViewController?) {
        this.tab = tab
        menuHolder = MenuHolder(tab)
        update(state.folder, false)
    }

    fun matchesHost(url: String, hosts: Array<String>): Boolean = URL(url).host in hosts

    fun tasks() = Tasks()

    fun bindUrlAction(action: BrowserEvent.UrlAction) = Binding(action)

    fun fallbackTasks() = Loader()

    /** Runs a store change on the database scheduler, its end on the main thread. */
    inner class Job(private val change: Completable) {
        fun start(done: Action): Disposable = post(done, Consumer { error -> report(error) })
        fun post(done: Action, error: Consumer<in Throwable>): Disposable =
            change.subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(done, error)
    }

    inner class Tasks {
        /** Empties the folder, so that its entries can be written again in a new order. */
        fun session(folder: String) = Job(store.clearFolder(folder))
    }

    inner class Binding(private val action: BrowserEvent.UrlAction) {
        fun owner(folder: String) = Job(store.add(action, folder))
    }

    inner class Loader {
        fun owner(folder: String) = Load(folder)
    }

    inner class Load(private val folder: String) {
        fun post(rows: Consumer<Any>, error: Consumer<in Throwable>): Disposable =
            store.entries(folder).map(ListMapper).subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(rows, error)
    }

    private fun report(error: Throwable) = component.loggerProvider.get().error("TaskHost", "bookmarks", error)

    /** The page tools for the current tab. */
    fun showPageTools() {
        val tab = this.tab ?: return
        val config = component.userPreferencesProvider.get()
        val view = activity.layoutInflater.inflate(R.layout.page_tools, null)
        val tabHolder = Ref.ObjectRef<WebViewController>()
        tabHolder.element = tab
        val hosts = config.cookieHosts.split(StringDecoder.decode(-81114609023203L)).toTypedArray()
        view.findViewById<View>(R.id.tool_cookies_edit).setOnClickListener { CookieEditTask(this, tab, activity).invoke() }
        view.findViewById<View>(R.id.tool_cookies_allow).setOnClickListener { CookieAllowTask(this, tab, config, hosts).invoke() }
        view.findViewById<View>(R.id.tool_cookies_clear).setOnClickListener(CookieClearListener(this, activity, config))
        view.findViewById<View>(R.id.tool_desktop).setOnClickListener { UserAgentTask(this).invoke() }
        view.findViewById<View>(R.id.tool_rename).setOnClickListener { RenameDialogAction(this, activity, tab).invoke() }
        view.findViewById<View>(R.id.tool_title).setOnClickListener { showTitlePrompt(tab) }
        view.findViewById<View>(R.id.tool_key).setOnClickListener { KeyPrompt(this, activity, tab).invoke() }
        view.findViewById<View>(R.id.tool_reading).setOnClickListener(ReadingOpenListener(this, activity))
        view.findViewById<View>(R.id.tool_back).setOnClickListener(BrowserClickListener(1, tabHolder))
        view.findViewById<View>(R.id.tool_forward).setOnClickListener(BrowserClickListener(0, tabHolder))
        optionsDialog = BrowserDialog.Builder(activity).setView(view).show()
    }

    /** Asks for the page's title, which the page gets cleaned by [TitleConfirmListener]. */
    private fun showTitlePrompt(tab: WebViewController) {
        val view = activity.layoutInflater.inflate(R.layout.b5, null)
        BrowserDialog.Builder(activity).setTitle(R.string.tool_title).setView(view)
            .setPositiveButton(R.string.ap, TitleConfirmListener(TaskEnv(tab), view.findViewById(R.id.eh))).show()
    }

    /** The drawer's rows: a folder or an entry each, in the order of [items]. */
    class TaskAdapter(val host: TaskHost) : RecyclerView.Adapter<TaskAdapter.Row>() {
        var items: MutableList<ListWrapper.Item> = mutableListOf()
        val key: String get() = host.state.folder

        class Row(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val action = items[position].action
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = when (action) {
                is BrowserEvent.UrlAction -> action.title.ifEmpty { action.url }
                is BrowserEvent.BrowserHost -> "\uD83D\uDCC1 " + action.name
            }
            holder.itemView.setOnClickListener { UrlActionHandler(host).invoke(action) }
        }
    }

    companion object {
        /**
         * Gives outside access to the private menuHolder, and throws
         * UninitializedPropertyAccessException if it is read before being assigned.
         */
        fun menu(host: TaskHost) = host.menuHolder

        fun dialogState(host: TaskHost) = host

        /** Clears every cookie and closes the page tools. */
        fun clearCookies(host: TaskHost, context: Context, config: AppConfig) {
            CookieManager.getInstance().removeAllCookies(null)
            host.optionsDialog?.dismiss()
            Toast.makeText(context, R.string.cookies_cleared, Toast.LENGTH_SHORT).show()
        }
    }
}

/** Puts the reloaded rows in the adapter. */
class AdapterUpdateConsumer(private val adapter: TaskHost.TaskAdapter) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(rows: Any) {
        adapter.items = rows as MutableList<ListWrapper.Item>
        adapter.notifyDataSetChanged()
    }
}

/** What the title prompt posts to: the tab whose page is renamed. */
class TaskEnv(val session: WebViewController)

/** Stores the edited key under the prompt's key. */
class SaveKeyListener(private val prompt: KeyPrompt, private val input: EditText) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        prompt.tab.activity.getSharedPreferences(app.ads.AdConfig.consentInfo, Context.MODE_PRIVATE).edit()
            .putString(StringDecoder.decode(-80131061512419L), input.text.toString()).apply()
    }
}
