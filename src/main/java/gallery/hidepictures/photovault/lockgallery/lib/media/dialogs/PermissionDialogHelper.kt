/*
 * Guides the user through a two-page dialog toward granting document-tree access to storage. It
 * then launches the system picker for the primary item's volume. showDialog sets multiple from the
 * item count before it builds the pages, and createPage reads that flag to pick between the
 * single-storage and list layouts. The dialog's button, its image and its dismissal share one
 * Ref.BooleanRef, which starts true. requestTreeAccess starts the picker with request code 1011
 * and schedules a follow-up task on the main looper.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dispatch6.TaskRunner
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRichBinding
import app.tasks.VolumeIntentLegacy
import model.OptionItem as StorageEntry
import util.setVisible
import app.widgets.ItemAdapter
import app.widgets.ViewPagerAdapter
import java.io.File
import kotlin.jvm.internal.Ref

class PermissionDialogHelper(
    val activity: Activity,
    val items: ArrayList<StorageEntry>,
    val primaryItem: StorageEntry,
    val callback: Function1<Boolean, Unit>
) {

    /**
     * This flag is only meaningful after showDialog has set it, and createPage depends on it.
     */
    var multiple = false
    var handler: Handler? = null

    /**
     * When showBottom is true the first page layout is used, otherwise the second.
     */
    fun createPage(activity: Activity, showBottom: Boolean): View {
        val page = activity.layoutInflater.inflate(
            if (showBottom) R.layout.permission_dialog_page1 else R.layout.permission_dialog_page2,
            null
        )
        // On the first page, exactly one of the single-item layout and the list group is visible,
        // depending on multiple.
        if (showBottom) {
            val topLayout = page.findViewById<ConstraintLayout>(R.id.item_layout)!!
            val listLayout = page.findViewById<Group>(R.id.group)!!
            topLayout.setVisible(!multiple)
            listLayout.setVisible(multiple)
        }
        if (!multiple || !showBottom) {
            val storageText = page.findViewById<TextView>(R.id.storage_name)!!
            storageText.text = primaryItem.title
        }
        // The second page shows the error image for a single storage and the accept image for
        // several.
        if (!showBottom) {
            val imageError = page.findViewById<ImageView>(R.id.imageError)!!
            val imageAccept = page.findViewById<ImageView>(R.id.imageAccept)!!
            imageError.setVisible(!multiple)
            imageAccept.setVisible(multiple)
        }
        // The local items below shadows the property, which is why the loop reads this.items.
        if (multiple && showBottom) {
            val items = page.findViewById<RecyclerView>(R.id.items)!!
            val ownStorage = ArrayList<StorageEntry>()
            val storages = ArrayList<StorageEntry>()
            val showItems = ArrayList<StorageEntry>()
            // Selected entries come first, in their original order. Each favorite is inserted at
            // index 0, so favorites end up in reverse order. For [A fav, B, C selected, D fav] the
            // result is [C, D, A, B].
            displayItems@ for (entry in this.items) {
                if (entry.selected) {
                    ownStorage.add(entry)
                    continue@displayItems
                }
                if (entry.favorite) {
                    storages.add(0, entry)
                } else {
                    storages.add(entry)
                }
            }
            showItems.addAll(ownStorage)
            showItems.addAll(storages)
            val adapter = ItemAdapter(showItems)
            items.layoutManager = LinearLayoutManager(activity)
            items.adapter = adapter
            // This scrolls to the first unselected entry, which is index 1 in the example above.
            items.smoothScrollToPosition(ownStorage.size)
        }
        return page
    }

    fun requestTreeAccess() {
        try {
            handler = Handler(Looper.getMainLooper())
            val path = primaryItem.path
            var intent: Intent? = null
            // A volume-specific intent is built only for a non-empty path on API 24+, where
            // getStorageVolume(File) exists. API 29+ uses the platform's own tree intent.
            if (path.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val storageVolume = activity.getSystemService(StorageManager::class.java)!!
                    .getStorageVolume(File(path))
                if (storageVolume != null) {
                    intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        storageVolume.createOpenDocumentTreeIntent()
                    } else {
                        VolumeIntentLegacy.createAccessIntent(storageVolume)
                    }
                }
            }
            // When no volume matched, a generic tree-picker intent is used. The result returns to
            // the activity under request code 1011.
            activity.startActivityForResult(intent ?: Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1011)
            // A TaskRunner bound to this helper runs 200 ms later on the main thread.
            handler!!.postDelayed(TaskRunner(this, 15), 200L)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            e.message
        }
    }

    fun showDialog() {
        // An empty list shows nothing and leaves multiple unchanged.
        if (items.isEmpty()) return
        if (activity.isFinishing || activity.isDestroyed) return
        // This must run before createPage is called below, because the page layouts depend on it.
        multiple = items.size > 1
        val binding = DialogRichBinding.inflate(activity.layoutInflater)

        val dialog = BaseDialog(activity)

        dialog.setDialogView(binding.root)

        var permission = activity.resources.getString(R.string.permission_granted_textual, primaryItem.title)

        var start: Int
        var pageCount: Int
        // Several storages use <b> markers and a single storage uses <u>. pageCount holds the
        // span's end offset, which is measured after the opening marker is removed.
        if (multiple) {
            permission = activity.resources.getString(R.string.deciding_for_multiple)
            start = permission.indexOf("<b>")
            permission = permission.replace("<b>", "")
            pageCount = permission.indexOf("</b>")
            permission = permission.replace("</b>", "")
        } else {
            start = permission.indexOf("<u>")
            permission = permission.replace("<u>", "")
            pageCount = permission.indexOf("</u>")
            permission = permission.replace("</u>", "")
        }
        val ss = SpannableString(permission)
        // If a marker is missing, the text view keeps its layout text.
        if (start != -1 && pageCount != -1) {
            ss.setSpan(
                TextAppearanceSpan(activity, R.style.b_text),
                start,
                pageCount,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.text.text = ss
        }

        val buttonOne = binding.button
        val pager = binding.tutorial

        var viewPager = pager.pager
        // Page 0 is the bottom page built with showBottom true, and page 1 is the other.
        val pages = arrayListOf(createPage(activity, true), createPage(activity, false))
        viewPager.adapter = ViewPagerAdapter(pages)
        // A limit of 1 keeps both pages alive, so their views are never rebuilt.
        viewPager.offscreenPageLimit = 1
        pager.indicator.setViewPager(viewPager)

        dialog.show()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // The button reads "next" on page 0 and the SD-card request text on page 1. Before any
            // page change, it keeps its layout text.
            override fun onPageSelected(position: Int) {
                var text = activity.resources.getString(R.string.next)
                if (position == 1) {
                    text = activity.resources.getString(R.string.request_sd_card)
                }
                buttonOne.text = text
            }
        })

        // One reference is shared by the button, image and dismiss listeners, so a change made by
        // one is seen by the others.
        val ISHALT = Ref.BooleanRef()

        ISHALT.element = true

        buttonOne.setOnClickListener(PagerNextClickListener(viewPager, ISHALT, dialog, this))

        binding.image.setOnClickListener(PermissionRejectClickListener(ISHALT, dialog, this))

        dialog.setOnDismissListener(DismissCallbackListener(ISHALT, this))
    }
}
