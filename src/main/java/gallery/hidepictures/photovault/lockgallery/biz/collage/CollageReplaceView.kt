/*
 * A bottom sheet panel with a folder picker for choosing images in the collage editor. Its layout
 * is inflated lazily, and setup must run before the folder header or sheet callbacks do anything.
 * setup sizes the sheet, reports expand and collapse through showHideBg, adds an EditListFragment
 * once under a tag, and adds an ImageSelectView. Tapping the folder header fetches folders from
 * the view model and passes them to showDirList. The folder the user picks comes back through
 * onDirSelected, which updates currentDirPath and the label and tells the view model.
 */
package gallery.hidepictures.photovault.lockgallery.biz.collage

import app.util3.ActivityStack
import screen.ScreenUtils
import extensions.setOnClickShake
import extensions.showTips
import extensions.startTipsAnimation
import helpers.hide
import app.gallery.model.FolderItem
import app.email.ImageSelectView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.select.EditListFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCollageReplaceBinding

class CollageReplaceView(context: Context) : FrameLayout(context) {

    /**
     * Inflation attaches the layout to this FrameLayout and happens on the first read of
     * viewBinding, whichever member reads it first.
     */
    private val binding = lazy { DialogCollageReplaceBinding.inflate(LayoutInflater.from(context), this, true) }
    private val viewBinding get() = binding.value

    /**
     * Compared against FolderItem.path, so on start only a folder whose path equals this exact
     * string counts as current.
     */
    var currentDirPath = "recent_photos_path"
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    var viewModel: ImgSelectViewModel? = null
    /**
     * Receives true when the sheet settles expanded and false when it settles collapsed; the
     * default ignores both.
     */
    var showHideBg: ((show: Boolean) -> Unit) = { }

    fun showLongClickTips() {
        viewBinding.btnLongClickTips.showTips()
    }

    fun setup(activity: FragmentActivity, imgSelectVM: ImgSelectViewModel) {
        viewModel = imgSelectVM
        // Integer math multiplies before dividing: a 2000 px screen gives a 1500 px sheet and,
        // below, an 800 px peek height.
        viewBinding.constraintLayout.layoutParams.height = ScreenUtils.getScreenHeight(context) * 3 / 4
        bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.constraintLayout)
        bottomSheetBehavior?.let { behavior ->
            behavior.isHideable = false
            behavior.peekHeight = ScreenUtils.getScreenHeight(context) * 2 / 5
            // 4 is the collapsed state
            behavior.state = 4
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(view: View, slideOffset: Float) {
                }

                // Dragging, settling and other states fall through, so the background changes only
                // on the two settled states.
                override fun onStateChanged(view: View, newState: Int) {
                    // 3: expanded, 4: collapsed
                    when (newState) {
                        3 -> {
                            showHideBg(true)
                        }
                        4 -> {
                            showHideBg(false)
                        }
                    }
                }
            })
        }
        // The tag lookup keeps repeated setup calls from adding a second fragment;
        // commitAllowingStateLoss lets the add run even after the activity saved its state.
        if (activity.supportFragmentManager.findFragmentByTag(TAG_EDIT_LIST) == null) {
            val fm = activity.supportFragmentManager
            fm.beginTransaction().add(viewBinding.fragmentContainer.id, EditListFragment().apply {
                arguments = Bundle().apply { putInt("tag_page", 1) }
            }, TAG_EDIT_LIST).commitAllowingStateLoss()
        }
        val imageSelectView = ImageSelectView(context)
        // The arrow turns to 180 degrees as the selector starts showing and back to 0 as it starts
        // hiding.
        imageSelectView.showAnimStart = { rotateArrowUp() }
        imageSelectView.hideAnimStart = { rotateArrowDown() }
        viewBinding.frameLayout.addView(imageSelectView)
        // The first fetch ignores the folder list it receives and only hides the selector.
        viewModel?.getFolderData { imageSelectView.hide() }
        viewBinding.linearLayout.setOnClickShake(600L) {
            // Each tap fetches the folders again, so the list reflects current data.
            imgSelectVM.getFolderData { showDirList(activity, imageSelectView, this, imgSelectVM, it) }
        }
        viewBinding.imageView2.setOnClickShake(600L) {
            // Sends the unchanged current folder to the view model again.
            imgSelectVM.setCurrentDir(currentDirPath)
        }
    }

    override fun onDetachedFromWindow() {
        // Collapsing on detach means a re-attached panel starts from the peek height.
        bottomSheetBehavior?.state = 4
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only a change to VISIBLE restarts the tips animation.
        if (visibility == View.VISIBLE) {
            viewBinding.btnLongClickTips.startTipsAnimation()
        }
    }

    private fun rotateArrowUp() {
        viewBinding.imageView1.animate().rotation(180f).start()
    }

    private fun rotateArrowDown() {
        viewBinding.imageView1.animate().rotation(0f).start()
    }

    fun onDirSelected(imgSelectVM: ImgSelectViewModel, dirItem: FolderItem) {
        // Choosing the folder that is already open leaves the label and the view model untouched.
        if (currentDirPath != dirItem.path) {
            currentDirPath = dirItem.path
            viewBinding.textView.text = dirItem.name
            imgSelectVM.setCurrentDir(currentDirPath)
        }
    }

    companion object {
        private const val TAG_EDIT_LIST = "CollageReplaceEditList"

        fun showDirList(activity: FragmentActivity, imageSelectView: ImageSelectView, replaceView: CollageReplaceView, imgSelectVM: ImgSelectViewModel, dirItems: ArrayList<FolderItem>) {
            // Nothing is shown for an empty list or when ActivityStack reports the activity as not
            // alive.
            if (dirItems.isNotEmpty() && ActivityStack.isAlive(activity)) {
                val directoryItems = ArrayList<DirectoryItemPlain>(dirItems.size)
                for (dirItem in dirItems) {
                    // Only the current folder is marked enabled. For example, three folders with
                    // the second one current give false, true, false.
                    if (dirItem.path == replaceView.currentDirPath) {
                        directoryItems.add(DirectoryItemPlain(dirItem, enabled = true))
                    } else {
                        directoryItems.add(DirectoryItemPlain(dirItem, enabled = false))
                    }
                }
                // The user's choice goes back through onDirSelected.
                imageSelectView.showImagesFrom(activity, replaceView.viewBinding.frameLayout, directoryItems) { dir ->
                    replaceView.onDirSelected(imgSelectVM, dir)
                }
            }
        }
    }
}
