/*
 * Builds one value on demand from a target object. An integer code picks both the type the target
 * is cast to and what gets built: a string suffix, view bindings, a stats object, a coroutine
 * context, an iterator, a float array, or a settings side effect. Instances are zero-argument
 * functions, so they can be invoked directly, as DeleteDialog does with code 0. Every branch casts
 * the target without a check, so a code paired with the wrong target throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.view.LayoutInflater
import app.settings.PinnedFolders
import app.util4.LargeMediaStats
import com.inmobi.media.Nc_2
import com.inmobi.media.Ql
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import app.rotate.RotationCropView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditProblemsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutInsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanBeforeBinding
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit.EditProblemsView
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import io.ktor.client.engine.HttpClientEngineBase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob

// Lazy value factory; [type] selects which value is built from [target]
class SecondLineInitializer(private val target: Any, private val type: Int) : () -> Any? {

    /**
     * Fixes the code to 4, and the settings argument plays no part in building the value.
     */
    constructor(activity: PrivateFolderActivity, settings: AppSettings) : this(activity, 4)

    override fun invoke(): Any? {
        return when (type) {
            0 -> if ((target as DeleteDialog).checked) "_1" else "_2"
            1 -> LargeMediaStats((target as CLeanModel).context)
            2 -> {
                val flags = CleanBeforeActivity.INITIAL_FLAG

                // The single-argument inflate has no parent, so the caller must set the root as
                // its content.
                ZlActivityCleanBeforeBinding.inflate((target as CleanBeforeActivity).layoutInflater)
            }
            3 -> {
                val from_settings = InstructionsActivity.FROM_SETTINGS

                LayoutInsBinding.inflate((target as InstructionsActivity).layoutInflater)
            }
            4 -> {
                val first = PrivateFolderActivity.isFirst
                (target as PrivateFolderActivity).apply {
                    // Code 4 exists for its side effects: it enables the fingerprint setting and
                    // shows a success toast, then yields Unit.
                    PinnedFolders.setFingerprintEnabled(true)
                    ToastUtils.showToastText(
                        this,
                        getString(R.string.setting_set_up_success),
                        true,
                        false,
                        false
                    )
                }
                Unit
            }
            5 -> (target as EditProblemsView).let {
                // Passing the view as parent with attachToParent true adds the inflated layout
                // directly into that view.
                LayoutEditProblemsBinding.inflate(LayoutInflater.from(it.context), it, true)
            }
            // The empty handler swallows uncaught coroutine errors, and SupervisorJob(null) has no
            // parent and keeps one failed child from cancelling the others. The engine's
            // dispatcher and a name complete the context.
            6 -> (CoroutineExceptionHandler { _, _ -> } + SupervisorJob(null))
                .plus((target as HttpClientEngineBase).dispatcher)
                .plus(CoroutineName("ktor-android-context"))
            // Works for an array of any element type, since only the iterator is taken.
            7 -> (target as Array<*>).iterator()
            // Codes 8 to 11 each hand the target to a function of its own class and return that
            // result unchanged.
            8 -> Nc_2.d((target as Nc_2))
            9 -> Ql.n((target as Ql))
            10 -> gi.b((target as gi))
            11 -> l1_2.d((target as l1_2))
            else -> (target as RotationCropView).run {
                floatArrayOf(
                    0f,
                    center.y - edgeOffset,
                    width.toFloat(),
                    center.y - edgeOffset
                )
            }
        }
    }
}
