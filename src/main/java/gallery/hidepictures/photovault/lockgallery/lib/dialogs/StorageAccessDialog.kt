/*
 * Shows a two-page tutorial dialog that guides the user to grant folder access, then launches the
 * system document-tree picker. show builds the description, the pages from createPageView and the
 * pager. It also hands a shared handled flag to PagerNextListener, PermissionRejectListener and
 * DialogDismissCleanup, which handle the button, the image tap and the dismiss. requestTreeAccess
 * picks a volume-specific intent when it can and otherwise uses a plain open-document-tree intent.
 * show assigns multipleFolders before creating pages, because createPageView reads it.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.FileListAdapter
import app.widgets.ViewPagerAdapter
import app.dispatch6.DelayedAction
import app.files.model.DebugItem
import app.intent.ViewUtils
import app.tasks.VolumeIntentLegacy
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRichBinding
import java.io.File
import kotlin.jvm.internal.Ref

class StorageAccessDialog(
    val activity: Activity,
    val items: ArrayList<DebugItem>,
    val item: DebugItem,
    val onResult: (Boolean) -> Unit
) {
    /**
     * Derived in show from items.size > 1; it switches text, icons and the folder list between the
     * single-folder and multi-folder layouts.
     */
    var multipleFolders = false

    /**
     * Created in requestTreeAccess on the main looper to post the follow-up action.
     */
    var handler: Handler? = null

    fun show() {
        // An empty list shows nothing, so onResult is not reached through this dialog.
        if (items.isEmpty()) return
        if (activity.isFinishing || activity.isDestroyed) return
        multipleFolders = items.size > 1
        val binding = DialogRichBinding.inflate(
            activity.layoutInflater
        )

        val alertDialog = BaseDialog2(activity)
        alertDialog.setDialogView(binding.root)
        // Formatted with item.folderName; only the single-folder case uses it.
        val storageAccessString =
            activity.resources.getString(R.string.storage_access_description, item.folderName)
        val startIndex: Int
        val endIndex: Int
        val boldString: String

        // Several folders use a fixed string marked with <b>; one folder uses the formatted string
        // marked with <u>.
        if (multipleFolders) {
            val descriptionString = activity.resources.getString(R.string.storage_access_description_one)
            // Example: "x<b>yz</b>" gives startIndex 1. Removing <b> leaves "xyz</b>", where </b>
            // is at 3, so the span covers "yz".
            startIndex = descriptionString.indexOf("<b>")
            val l = descriptionString.replace("<b>", "")
            endIndex = l.indexOf("</b>")
            boldString = l.replace("</b>", "")
        } else {
            val l = storageAccessString.replace("<u>", "")
            boldString = l.replace("</u>", "")
            // startIndex comes from the tagged text and endIndex from the text after <u> is
            // removed, so both fit the tag-free text: "a<u>bc</u>" gives 1 and 3.
            startIndex = storageAccessString.indexOf("<u>")
            endIndex = l.indexOf("</u>")
        }
        val spanText = SpannableString(boldString)
        // If either tag is missing, the text view keeps its layout text.
        if (startIndex != -1 && endIndex != -1) {
            spanText.setSpan(
                TextAppearanceSpan(activity, R.style.text_style_typeface_black),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.text.text = spanText
        }
        val button = binding.button
        val pager = binding.tutorial.pager
        // The first page is the grant tutorial and the second the backup tutorial; both depend on
        // multipleFolders.
        val page1 = createPageView(true, activity)
        val page2 = createPageView(false, activity)
        val pagerAdapter = ViewPagerAdapter(arrayListOf(page1, page2))
        pager.adapter = pagerAdapter
        // With two pages, a limit of 1 keeps the other page alive while either one is shown.
        pager.offscreenPageLimit = 1
        binding.tutorial.indicator.setViewPager(pager)
        alertDialog.show()

        // Page selection rewrites the button label.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}

            override fun onPageScrollStateChanged(i: Int) {}

            override fun onPageSelected(position: Int) {
                // The last tutorial page turns the button into the grant action
                val defaultString = activity.resources.getString(R.string.next)
                val string = if (position == 1) {
                    activity.resources.getString(R.string.grant_access)
                } else {
                    defaultString
                }
                button.text = string
            }
        })
        val handled = Ref.BooleanRef()
        // Starts true and is shared by all three listeners below; DialogDismissCleanup receives it
        // for the dismiss.
        handled.element = true
        button.setOnClickListener(
            PagerNextListener(
                pager,
                handled,
                alertDialog,
                this@StorageAccessDialog
            )
        )

        binding.image.setOnClickListener(
            PermissionRejectListener(
                handled,
                alertDialog,
                this@StorageAccessDialog
            )
        )

        alertDialog.setOnDismissListener(DialogDismissCleanup(handled, this@StorageAccessDialog))
    }

    /**
     * Asks for access to the volume holding item.folderPath, then posts DelayedAction code 16 on
     * the main thread 200 ms later.
     */
    fun requestTreeAccess() {
        val folderPath = item.folderPath

        try {
            handler = Handler(Looper.getMainLooper())
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            e.message
            return
        }
        try {
            // With an empty path or an API below 24 there is no volume lookup. getStorageVolume
            // can also return null, and that also leads to the generic intent.
            val storageVolume = if (folderPath.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                null
            } else {
                this.activity.getSystemService(
                    StorageManager::class.java
                )!!.getStorageVolume(File(folderPath))
            }
            val intent = if (storageVolume == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storageVolume.createOpenDocumentTreeIntent()
            } else {
                VolumeIntentLegacy.createAccessIntent(
                    storageVolume
                )
            }

            // The activity's onActivityResult must match request code 1011 to receive the chosen
            // tree.
            activity.startActivityForResult(
                intent ?: Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                1011
            )
            // This is reached only after startActivityForResult returns; if that call throws
            // ActivityNotFoundException, nothing is posted.
            handler!!.postDelayed(DelayedAction(this, 16), 200)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            e.message
        }
    }

    /**
     * Builds one tutorial page. hasPermission true selects the grant page and false the backup
     * page, and multipleFolders decides which parts are visible.
     */
    fun createPageView(hasPermission: Boolean, activity: Activity): View {
        val layoutId = if (hasPermission) {
            R.layout.layout_tuto_storage_access_grant_tuto
        } else {
            R.layout.layout_tuto_storage_access_tuto_backup
        }
        val v = activity.layoutInflater.inflate(layoutId, null)
        if (hasPermission) {
            val path = v.findViewById<ConstraintLayout>(R.id.path_layout)
            val listContainer = v.findViewById<Group>(R.id.list)

            // One folder shows the path row; several folders show the list instead.
            ViewUtils.setVisible(path, !multipleFolders)
            ViewUtils.setVisible(listContainer, multipleFolders)
        }
        // The folder name appears on every backup page, and on the grant page only for a single
        // folder.
        if (!multipleFolders || !hasPermission) {
            val accessPath = v.findViewById<TextView>(R.id.access_path)!!
            accessPath.text = item.folderName
        }
        if (!hasPermission) {
            val folderIcon = v.findViewById<ImageView>(R.id.folder_icon)
            val listIcon = v.findViewById<ImageView>(R.id.list_image)
            ViewUtils.setVisible(folderIcon, !multipleFolders)
            ViewUtils.setVisible(listIcon, multipleFolders)
        }
        // Example: items A(granted), B, C(current), D(granted) give A, D, C, B. Each current
        // request goes to the front of secondList, so several current items would come out in
        // reverse order.
        if (hasPermission && multipleFolders) {
            // Granted folders first, then the current request, then the rest
            val list = ArrayList<DebugItem>()
            val secondList = ArrayList<DebugItem>()
            for (item in items) {
                if (item.hasPermission) {
                    list.add(item)
                } else if (item.currentRequest) {
                    secondList.add(0, item)
                } else {
                    secondList.add(item)
                }
            }
            val newList = ArrayList<DebugItem>()
            newList.addAll(list)
            newList.addAll(secondList)

            val adapter = FileListAdapter(newList)
            val recyclerView = v.findViewById<RecyclerView>(R.id.files)!!
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            // Scrolls to index list.size, the first entry after the granted folders.
            recyclerView.smoothScrollToPosition(list.size)
        }
        return v
    }
}
