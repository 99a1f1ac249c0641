/*
 * Holds the crop screen's views and editor, and creates its crop, rotate and perspective pages
 * lazily on first access. enabledState is the shared flag: the crop-state collector writes it, and
 * the init block logs an analytics event each time it turns true. runInContinueScope launches
 * suspend actions on the activity's lifecycle scope. AspectRatioSelector reads the crop page's
 * current aspect ratio and moves the list selection to the matching entry.
 */
package com.bramerel.edit.neweditor

import app.dispatch.ActionTask
import app.dispatch.CaseInvoker
import app.dispatch.FactoryInvoker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.PhotoEditor
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio
import com.bramerel.edit.neweditor.crop.PerspectiveFragment
import com.bramerel.edit.neweditor.crop.RotateFragment
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import analytics.EventLogger
class CropRVNewHelper(
    val activity: EditorActivity,
    val viewBinding: EditorCropNewBinding,
    val photoEditor: PhotoEditor,
    val cropController: CropConfiguration
) {
    /**
     * A property named cropViewModel would get the JVM getter getCropViewModel(), which clashes
     * with the explicit function below, so the getter is renamed.
     */
    @get:JvmName("getCropViewModelProperty")
    val cropViewModel by lazy {
        // Built once on first read and then cached; the cast throws if the invoker returns
        // anything but a CropFragment.
        FactoryInvoker(this, 6).invoke() as CropFragment
    }

    /**
     * Typed as Lazy itself rather than delegated, so callers read the page through .value.
     */
    val rotateViewModel: Lazy<RotateFragment> = lazy {
        ActionTask(this, 12).invoke() as RotateFragment
    }

    /** The perspective page, built on first use with this helper's editor. */
    val perspectiveFragment: Lazy<PerspectiveFragment> = lazy {
        CaseInvoker(this, 9).invoke() as PerspectiveFragment
    }

    val enabledState = MutableStateFlow(false)

    init {
        // Reports each time the restore action becomes available.
        MainScope().launch {
            enabledState.distinctUntilChanged { old, new -> old == new }
                .collectLatest {
                    if (it) {
                        EventLogger.logEvent("edit_crop", "action", "restore_show", "SendGA: edit_crop -> restore_show")
                    }
                }
        }
    }

    fun getCropViewModel(): CropFragment {
        return cropViewModel
    }

    // Runs the action once the activity's lifecycle has reached CREATED; returns its job.
    fun runInContinueScope(action: suspend () -> Unit): Job? {
        if (activity !is LifecycleOwner) {
            return null
        }
        return activity.lifecycleScope.launchWhenCreated {
            action()
        }
    }

    // Marks the ratio item matching the editor's current aspect ratio as selected.
    class AspectRatioSelector(private val helper: CropRVNewHelper) {

        fun syncAspectSelection() {
            val fragment = helper.getCropViewModel()
            // Nothing changes when there is no effect state or it has no aspect ratio.
            val currentRatio = fragment.effectState?.getAspectRatio() ?: return
            val selectedIndex = CropRatio.ratioTypes.indexOf(currentRatio)
            if (selectedIndex == -1) return

            val items = fragment.items
            // Clearing every flag first leaves exactly one item selected; items must be
            // index-aligned with CropRatio.ratioTypes.
            items.forEach { it.selected = false }
            items[selectedIndex].selected = true

            fragment.adapter.notifyDataSetChanged()
        }
    }
}
