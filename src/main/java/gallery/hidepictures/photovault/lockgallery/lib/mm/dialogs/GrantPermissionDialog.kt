/*
 * Shows a tutorial dialog about granting folder access, then launches the system folder picker for
 * the current folder. show sets hasMultipleFolders from the folder count before it builds both
 * pager pages with inflatePage, and the pages choose their single- or multi-folder views from that
 * flag. Calling inflatePage earlier sees false. The next, close and dismiss listeners share one
 * AtomicReference that holds the cancel state.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import adapters.FolderAdapter
import adapters.ViewPagerAdapter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import compat.StorageVolumeIntents
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRichBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisibleIf
import app.gallery.model.FolderItem
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class GrantPermissionDialog (
    val activity: Activity,
    val folders: ArrayList<FolderItem>,
    val currentFolder: FolderItem,
    val callback: (isCancel:Boolean) -> Unit
){
    /**
     * Null until requestFolderAccess runs; each call replaces it with a new main-looper handler.
     */
    var mainHandler : Handler? = null
    var hasMultipleFolders : Boolean = false

    /**
     * Builds one tutorial page. The left page shows either the single-folder block or the
     * multi-folder group with its list, and the right page shows one of two background images. The
     * folder name is filled in on every page except the multi-folder left page.
     */
    fun inflatePage(isLeft: Boolean, activity: Activity): View{
        val view = if(isLeft) activity.layoutInflater.inflate(R.layout.item_viewpager_left,null)
                else activity.layoutInflater.inflate(R.layout.item_viewpager_right,null)
        if(isLeft){
            val left_zero = view.findViewById<ConstraintLayout>(R.id.left_one)!!
            val group = view.findViewById<Group>(R.id.more_group)!!
            left_zero.setVisibleIf(!hasMultipleFolders)
            group.setVisibleIf(hasMultipleFolders)
        }
        if(!hasMultipleFolders || !isLeft)
            view.findViewById<TextView>(R.id.text_folder_name)!!.text = currentFolder.name
        if(!isLeft){
            val imageBg = view.findViewById<ImageView>(R.id.image_bg)!!
            val imageBgMore = view.findViewById<ImageView>(R.id.image_bg_more)!!
            imageBg.setVisibleIf(!hasMultipleFolders)
            imageBgMore.setVisibleIf(hasMultipleFolders)
        }
        if(isLeft && hasMultipleFolders){
            val recycleView = view.findViewById<RecyclerView>(R.id.recycle_folder)!!
            val listLocked = arrayListOf<FolderItem>()
            val listNormal = arrayListOf<FolderItem>()
            val listFinal = arrayListOf<FolderItem>()
            // SD card folders keep their incoming order and come first. Each isFolderMain folder
            // goes to the head of the other list, so main folders end up reversed: [A, M1, B, M2]
            // becomes [M2, M1, A, B].
            for (folder in folders) {
                if (folder.isSdCardFolder) {
                    listLocked.add(folder)
                } else {
                    if(folder.isFolderMain)
                        listNormal.add(0,folder)
                    else listNormal.add(folder)
                }
            }
            listFinal.addAll(listLocked)
            listFinal.addAll(listNormal)
            val adapter = FolderAdapter(listFinal)
            recycleView.layoutManager = LinearLayoutManager(activity)
            recycleView.adapter = adapter
            // The count passed equals the index of the first non-SD-card entry in listFinal.
            recycleView.w0(listLocked.size)
        }
        return view
    }

    fun show(){
        // An empty folder list, or a finishing or destroyed activity, returns without showing
        // anything and without calling callback.
        if(folders.isEmpty()) return
        if (activity.isFinishing || activity.isDestroyed)
            return
        hasMultipleFolders = folders.size > 1
        val bind = DialogRichBinding.inflate(activity.layoutInflater)
        val builder = BaseDialog(activity)
        builder.setView(bind.root)

        val string = activity.resources.getString(R.string.permission_tutorial_choose_folder, currentFolder.name)
        // Strip the markup tags and remember where the highlighted part starts and ends
        val middleOfBoldStart: Int
        val middleOfBoldEnd: Int
        val message: String
        if(hasMultipleFolders) {
            val stringT1 =
                activity.resources.getString(R.string.permission_tutorial_choose_folder_bold)
            // Each index is taken on the text with the earlier tags already removed. For "Open
            // <b>Photos</b> now" the start is 5, the end in "Open Photos</b> now" is 11, and the
            // span covers "Photos" in "Open Photos now".
            middleOfBoldStart = stringT1.indexOf("<b>")
            val stringT2 = stringT1.replace("<b>","")
            middleOfBoldEnd = stringT2.indexOf("</b>")
            message = stringT2.replace("</b>","")
        } else {
            val stringT1 =
                string
            middleOfBoldStart = stringT1.indexOf("<u>")
            val stringT2 = stringT1.replace("<u>","")
            middleOfBoldEnd = stringT2.indexOf("</u>")
            message = stringT2.replace("</u>","")
        }
        val spannableString = SpannableString(message)
        // If either marker is missing, no span is made and txtMessage keeps its layout text.
        // txtMessage and close are nullable in the binding, so calls on them are skipped when the
        // layout lacks those views.
        if(middleOfBoldStart != -1 && middleOfBoldEnd != -1){
            spannableString.setSpan(TextAppearanceSpan(activity, R.style.StyleTextBlack),
                middleOfBoldStart,
                middleOfBoldEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            bind.txtMessage?.text = spannableString
        }
        val nextButton = bind.btnContinue
        val viewPager = bind.tutorialView.viewPager
        val leftPage = inflatePage(true, activity)
        val rightPage = inflatePage(false, activity)
        val pages = listOf(
            leftPage,
            rightPage,
        )
        viewPager.adapter = ViewPagerAdapter(pages)
        viewPager.offscreenPageLimit = 1
        bind.tutorialView.tabDots.setViewPager(viewPager)
        builder.show()

        viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                val nextText: String = activity.resources.getString(R.string.add_button)
                // Only the right page (position 1) shows the next text. Until the first page
                // change, the button keeps its layout text.
                nextButton.text = if(position == 1) activity.resources.getString(R.string.next_button) else nextText
            }
        })
        // Shared between the click and dismiss listeners
        val isCancel = AtomicReference<Boolean?>(true)
        // isCancel starts as true. The next-button, close and dismiss listeners all receive this
        // same holder together with this dialog.
        nextButton.setOnClickListener(AdjustPreview(viewPager,isCancel,builder,this))
        bind.close?.setOnClickListener(CropPagerAdapter(isCancel,0,builder,this))

        builder.setOnDismissListener(CropPageCallback(isCancel,this))
    }

    fun requestFolderAccess(){
        val currentFolder = currentFolder
        val pathFolder = currentFolder.path
        // A null or empty path skips the volume lookup and uses the generic folder-tree picker.
        val isSpecialFolder = pathFolder.isNullOrEmpty()
        try {
            mainHandler = Handler(Looper.getMainLooper())
            val intent = if(!isSpecialFolder) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android N and later, the folder's StorageVolume is looked up. Q and later
                    // use its open-document-tree intent, and N to P use
                    // StorageVolumeIntents.createAccessIntent. A null volume or an older release
                    // falls back to ACTION_OPEN_DOCUMENT_TREE.
                    activity.getSystemService(StorageManager::class.java)!!
                        .getStorageVolume(File(currentFolder.path))?.let { targetVolume: StorageVolume ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                targetVolume.createOpenDocumentTreeIntent()
                            } else {
                                StorageVolumeIntents.createAccessIntent(targetVolume)
                            }
                        }
                } else {
                    null
                }
            } else null
            // The picker's result comes back to the activity's onActivityResult under request code
            // 1011.
            activity.startActivityForResult(
                intent ?: Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                1011
            )
            mainHandler!!.postDelayed(
                e1_2(this@GrantPermissionDialog, 13),
                200)
        } catch (e: ActivityNotFoundException) {
            // A missing picker activity is only logged. callback is not called, the delayed post
            // is never made, and the dialog reports nothing.
            e.printStackTrace()
            e.message
        }
    }
}
