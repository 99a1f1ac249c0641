package gallery.hidepictures.photovault.lockgallery.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment

/**
 * The media of one vault folder on a screen of their own: it hosts [PrivateListFileFragment] for
 * the folder passed in (the folder's summary and its number among the vault folders). Back goes
 * to the fragment first (it leaves select mode), then closes the screen. The fragment's grid
 * (ContentFragment) reaches this screen as its MediaListView, which passes on to the fragment.
 */
class PrivateMediaListActivity : SimpleActivity(), MediaListView {

    companion object {
        /** Read by the decompiled callers before they touch this screen; it holds no state. */
        const val initFlag = 0

        const val EXTRA_FOLDER_NUM = "folder_num"
        const val EXTRA_LOCK_SUMMARY = "Glx1gaR6"
        private const val FRAGMENT_TAG = "PrivateMediaListFragment"

        /** Opens the media of [lock]; [folderNum] is the number of vault folders it is counted in. */
        @JvmStatic
        fun start(context: Context, lock: LockSnapshot, folderNum: Int) {
            val intent = Intent(context, PrivateMediaListActivity::class.java)
            intent.putExtra(EXTRA_LOCK_SUMMARY, LockSummary(lock))
            intent.putExtra(EXTRA_FOLDER_NUM, folderNum)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** The same start, under the name the import flow uses. */
    object Launcher {
    }

    /** The picker fragment that is importing into this folder while it is on top, else null. */
    var presenter: Fragment? = null

    /** The folder's list fragment once it is shown (it registers itself on resume). */
    var activeFragment: PrivateListFileFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val summary = intent.getParcelableExtra<LockSummary>(EXTRA_LOCK_SUMMARY)
        if (summary == null) {
            // Nothing to show without a folder.
            finish()
            return
        }
        // Under the action bar (the folder's name, the move list's title), the container that
        // PrivateFolderActivity.showMoveFragment/showPickerFragment replace.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(context, null, 0).also { setSupportActionBar(it) })
            addView(FrameLayout(context).apply { id = R.id.fragment })
        })
        val existing = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PrivateListFileFragment
        if (existing != null) {
            activeFragment = existing
            return
        }
        val fragment = PrivateListFileFragment()
        fragment.arguments = bundleOf(
            EXTRA_FOLDER_NUM to intent.getIntExtra(EXTRA_FOLDER_NUM, 0),
            EXTRA_LOCK_SUMMARY to summary,
        )
        activeFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment, FRAGMENT_TAG)
            .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment answers true when it used the key itself (leaving select mode).
        if (activeFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun getListAdapter(): MediaListParams = activeFragment?.getListAdapter() ?: MediaListParams()

    override fun getData() {
        activeFragment?.getData()
    }

    /** The grid left select mode itself; the fragment's clearSelection would leave it again. */
    override fun clearSelection() {}

    /** The room the select bar takes at the grid's bottom. */
    override fun setOnCountChangedListener(listener: (Int) -> Unit) {
        activeFragment?.requestBottomInset(listener)
    }

    override fun refresh() {
        activeFragment?.refreshList()
    }

    /** The grid calls this after each list it shows; as on the list screen, nothing is loaded again here. */
    override fun reload() {}

    /** The selection changed in the grid: the select bar shows the count and the buttons that fit it. */
    override fun notifyItemChanged(position: Int, payloads: List<Any>) {
        activeFragment?.notifyItemsChanged(position, payloads)
    }

    /** A tap on a file: the fragment opens the private viewer on it. */
    override fun canSelectMedium(medium: Medium): Boolean = activeFragment?.isMediumSelectable(medium) ?: false

    override fun onDestroy() {
        presenter = null
        activeFragment = null
        super.onDestroy()
    }
}
