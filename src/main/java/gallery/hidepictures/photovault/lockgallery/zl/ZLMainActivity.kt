package gallery.hidepictures.photovault.lockgallery.zl

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.model.Directory
import base.BaseActivity
import bg.LockProgressDialog
import dh.DirectoryAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import hh.FileLocker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The folder grid of the file manager: lists the device's folders, filters them by a search,
 * locks picked files into the vault, and reloads when the network state changes.
 */
class ZLMainActivity : BaseActivity() {

    val TAG = "ZLMainActivity"

    /** The folders shown, after the search filter; null until the first load. */
    var directories: List<Directory>? = null

    /** The folders as loaded, before the search filter. */
    private var allDirectories: List<Directory> = emptyList()

    /** The search text; an empty text shows every folder. */
    var searchQuery = ""

    /** How the grid shows the folders (grid or list), as DirectoryAdapter takes it. */
    var viewType = 1

    /** True while a lock run is going on. */
    var isLocking = false

    /** The lock run in progress; null when none is. */
    var lockTask: FileLocker? = null

    /** The progress dialog of the lock run, if shown. */
    var lockProgressDialog: LockProgressDialog? = null

    /** The picked folder paths, held by the grid's adapter (null until the grid has one). */
    val selectionManager: DirectoryAdapter?
        get() = findCachedViewById(R.id.directories_grid).let { (it as? MyRecyclerView)?.adapter as? DirectoryAdapter }

    /** The Wi-Fi and network states seen at the last network check. */
    var lastWifiState = false
    var lastNetworkState = false

    val networkCheckHandler = Handler(Looper.getMainLooper())

    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zl_main)
        val grid = findCachedViewById(R.id.directories_grid) as MyRecyclerView
        grid.layoutManager = GridLayoutManager(this, if (viewType == 1) 3 else 1)
        refreshDirectories(true)
        checkNetworkChange()
    }

    override fun onResume() {
        super.onResume()
        // Selections made on the detail screen come back through DataHolder.
        lifecycleScope.launch { SelectionRestoreCoroutine(this@ZLMainActivity).invoke(this) }
    }

    override fun onDestroy() {
        networkCheckHandler.removeCallbacksAndMessages(null)
        lockProgressDialog?.dismissDialog()
        super.onDestroy()
    }

    /** Reloads the folders; [forceRefresh] reads them anew instead of from the cache. */
    fun refreshDirectories(forceRefresh: Boolean) {
        lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                MediaDataProvider.queryDirs(MediaDataProvider.FILTER_ALL, this@ZLMainActivity, "")
                    .filterIsInstance<Directory>()
            }
            if (forceRefresh || loaded != allDirectories) {
                allDirectories = loaded
                directories = loaded
                // Applies the search filter and hands the result to the grid.
                FilterDirectoriesRunnable(this@ZLMainActivity).run()
            }
        }
    }

    /** Shows [dirs] in the grid, creating its adapter on the first call. */
    fun showDirectories(dirs: List<Directory>) {
        val grid = findCachedViewById(R.id.directories_grid) as MyRecyclerView
        findCachedViewById(R.id.directories_empty_text_label)?.visibility = if (dirs.isEmpty()) View.VISIBLE else View.GONE
        if (grid.adapter !is DirectoryAdapter) {
            runOnUiThread(SetAdapterRunnable(DirectoryAdapter(this, ArrayList(dirs), viewType), this))
        }
    }

    /** The fragment shown over the grid, if any. */
    fun getCurrentFragment(): PrivateListFragment? =
        supportFragmentManager.fragments.lastOrNull { it.isVisible } as? PrivateListFragment

    /** Checks the network state again in 3 s, reloading the folders when it changed. */
    fun checkNetworkChange() {
        networkCheckHandler.postDelayed(NetworkChangeRunnable(this), 3000L)
    }

    /** findViewById with a cache; a missing view is looked up again next time. */
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val view = findViewById<View>(id)
        viewCache[id] = view
        return view
    }
}
