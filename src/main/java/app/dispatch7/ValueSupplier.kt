/*
 * Produces a single value on demand from target, selected by the integer kind fixed at
 * construction. The values include inflated view bindings, helper objects, a paint, a system
 * service and a prefs handle, or Unit after a side-effecting UI step. invoke switches on kind and
 * delegates to a private invokeN that casts target to the type it needs. As a () -> Any? it can
 * serve as a lazy initializer; it caches nothing, so every call does its work again.
 */
package app.dispatch7

import analytics.Analytics
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Paint
import android.os.Vibrator
import android.view.View
import appcontext.AppContextHolder
import app.brush.StampBrush
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.view.CropOverlayView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.CropConfiguration
import com.bramerel.edit.neweditor.CropRVNewHelper
import com.bramerel.edit.neweditor.CropUseCase
import com.bramerel.edit.neweditor.crop.RotateFragment
import app.intent.ViewUtils as ViewVisibility
import extensions.getSharedPrefs
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCancelEditConfirmBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPinAlmostThereDialogBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSwitchPasswordTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentRotateBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PagerPhotoItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MessageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.view.CommonColorView
import resources.Strings
import app.dialogs.SwitchPasswordTypeDialog
import utils.DensityUtils
import app.ui3.SendCodeView
import viewutils.show
import widget.PanelContentView
import widget.PanelView

/**
 * Returns a value chosen by kind, casting target to the type that branch expects. Unlisted kinds
 * fall through to the final line. Branches that only act return Unit so every kind yields a value.
 * Kinds 9 to 13 (Moloco banner / native ad / VAST linear renderer internals) are left out:
 * nothing passes them.
 */
class ValueSupplier(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Each listed kind returns directly, so the final line is reached only by kinds without a
     * branch, negative ones included.
     */
    override fun invoke(): Any? {
        when (kind) {
            8 -> return invoke8()
            17 -> return invoke17()
            23 -> return invoke23()
            1 -> return invoke1()
            24 -> return invoke24()
            6 -> return invoke6()
            2 -> return invoke2()
            5 -> return invoke5()
            7 -> return invoke7()
            18 -> return invoke18()
            0 -> return invoke0()
            14 -> return invoke14()
            16 -> return invoke16()
            15 -> return invoke15()
            19 -> return invoke19()
            4 -> return invoke4()
            20 -> return invoke20()
            21 -> return invoke21()
            22 -> return invoke22()
            3 -> return invoke3()
            25 -> return invoke25()
            26 -> return invoke26()
            27 -> return invoke27()
            28 -> return invoke28()
        }
        return (target as Gallery2TextEditHelper).imageEditLayout.viewBinding
    }
    private fun invoke8(): Any? {
        val v = target as PhotoEditorView
        // Only the IMG view is shown; the result is Unit.
        val i = v.getIMGView()
        i.show()
        return Unit
    }
    private fun invoke17(): Any? {
        return CollageReplaceView.createReplaceState(target as CollageReplaceView)
    }
    private fun invoke23(): Any? {
        val viewBinding = PagerPhotoItemBinding.inflate((target as PhotoFragment).layoutInflater)
        return viewBinding
    }
    private fun invoke1(): Any? {
        // Kind 1 (PanelController.createContent) is dropped: PanelController exists nowhere and nothing
        // constructs kind 1 (README).
        return null
    }
    private fun invoke24(): Any? {
        return (target as CLeanModel).context.getSharedPrefs()
    }
    private fun invoke6(): Any? {
        // Switches display to the drawing layer. The drawing view becomes fully opaque when
        // present, while the image view and the IMG view become transparent and invisible, and the
        // image view is also disabled so it takes no clicks.
        val view = target as CompositeEditView
        view.drawingImageView?.alpha = 1.0f
        view.imageView.alpha = 0.0f
        view.imageView.isEnabled = false
        view.imageView.visibility = View.INVISIBLE
        view.getIMGView().alpha = 0.0f
        view.getIMGView().visibility = View.INVISIBLE
        return Unit
    }
    private fun invoke2(): Any? {
        // Converts 3 dp using this view's context and returns it as a Float. For example, at a
        // density where 3 dp maps to 6 pixels, the result is 6.0f.
        return DensityUtils.dpToPx((target as CommonColorView).context, 3.0f).toFloat()
    }
    private fun invoke5(): Any? {
        val tar = target as SwitchPasswordTypeDialog
        // The single-argument inflate gives a binding with no parent, so the caller has to attach
        // its root.
        val binding = DialogSwitchPasswordTypeBinding.inflate(tar.context.layoutInflater)
        return binding
    }
    private fun invoke7(): Any? {
        // A new Paint is built on every call, anti-aliased, dithered and colored from the
        // overlay's crop_hit_color resource.
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = (target as CropOverlayView).resources.getColor(R.color.crop_hit_color)
        return paint
    }
    private fun invoke18(): Any? {
        return ActivityDeepCleanResultBinding.inflate((target as DCResultActivity).layoutInflater)
    }
    private fun invoke0(): Any? {
        // Kind 0 (PlayTimeLineData.invoke) is dropped: app.dispatch7.PlayTimeLineData exists nowhere and
        // nothing constructs kind 0 (README).
        return Unit
    }
    private fun invoke14(): Any? {
        val cropUseCase = target as CropUseCase
        // Takes the editor activity, crop binding and photo editor from the use case, and builds
        // the helper with a configuration naming the free-size and ratio strings, in that order.
        val activity: EditorActivity = cropUseCase.owner.getEditorActivity()
        val binding: EditorCropNewBinding = cropUseCase.getCropBinding()
        val outNames = listOf(
            Strings.getString(R.string.free_size),
            Strings.getString(R.string.ratio)
        )
        val configuration = CropConfiguration(outNames)
        val editor: PhotoEditor = cropUseCase.photoEditor
        val cropRVNewHelper = CropRVNewHelper(activity, binding, editor, configuration)
        return cropRVNewHelper
    }
    private fun invoke15(): Any? {
        val fragment = target as RotateFragment
        val viewBinding = FragmentRotateBinding.inflate(fragment.layoutInflater)
        return viewBinding
    }
    private fun invoke16(): Any? {
        val brush = target as StampBrush
        // Ten independent draws from 0 until the stamp count, so repeats can occur; with 4 stamps,
        // each entry is 0 to 3. An empty stamp list makes nextInt throw IllegalArgumentException.
        val imagesSize: Int = brush.getStamps().size
        return listOf(
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize),
            kotlin.random.Random.nextInt(imagesSize)
        )
    }
    private fun invoke19(): Any? {
        // Missing arguments and a missing key both give 0.
        return (target as StoryPlayEndFragment).arguments?.getInt("statusBarHeight", 0) ?: 0
    }
    private fun invoke4(): Any? {
        // Any Context works as the target, since only getSystemService is used.
        return (target as Context).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    private fun invoke20(): Any? {
        val tar = target as MessageDialog
        val viewBinding = DialogMessageBinding.inflate(tar.layoutInflater)
        return viewBinding
    }
    private fun invoke21(): Any? {
        val dialog = target as CancelEditConfirmDialog
        val binding = DialogCancelEditConfirmBinding.inflate(dialog.layoutInflater)
        return binding
    }
    private fun invoke22(): Any? {
        val host = target as PinAlmostThereDialog

        // This binding inflates from the host's activity inflater rather than from the dialog's
        // own.
        val binding = DialogPinAlmostThereDialogBinding.inflate(host.activity.layoutInflater)
        return binding
    }
    private fun invoke3(): Any? {
        val context = (target as PanelView).context
        // Each call creates a new PanelContentView bound to the panel's context.
        return PanelContentView(context)
    }
    private fun invoke25(): Any? {
        return SendCodeView(target as EmailVerifyActivity)
    }
    private fun invoke26(): Any? {
        val activity = target as UninstallProtectionActivity
        try {
            // Removes the device admin registered for DeviceManagerReceiver, then hides the
            // footer, shows the action button and logs an analytics event. A failure at any step
            // prints the stack trace and skips the steps after it, and Unit is returned either
            // way.
            val devicePolicyManager = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            devicePolicyManager.removeActiveAdmin(ComponentName(activity, DeviceManagerReceiver::class.java))
            ViewVisibility.hide(activity.binding.footerText)
            ViewVisibility.show(activity.binding.actionButton)
            AppContextHolder.get()
            Analytics.logEvent(AppContextHolder.get(), "private_protect", "action", "private_protect_on_show")
            AppContextHolder.get()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return Unit
    }
    private fun invoke27(): Any? {
        val fragment = target as PrivateListFragment
        // When refresh is not allowed, the fragment is left untouched. Otherwise it runs
        // prepareRefresh, turns on the swipe spinner if that layout exists, and loads with false,
        // in that order.
        if (!fragment.isRefreshAllowed()) {
            return Unit
        }
        fragment.prepareRefresh()
        fragment.swipeRefresh?.isRefreshing = true
        fragment.loadPrivateFiles(false)
        return Unit
    }
    private fun invoke28(): Any? {
        val f = target as SetSecurityQuestionFragment
        // The string is formatted with the text "30" as its single argument.
        val message = f.requireActivity().getString(
            R.string.set_email_hint,
            "30",
        )

        // The last flag is false here, while run12 in ActionRunnable passes true for the same
        // position.
        ToastUtils.showToastText(f.context, message, true, true, false)
        return Unit
    }
}

/**
 * Kind 17's value: the replace sheet's binding, inflated into the view and attached to it, as the
 * view's own binding lazy does (kinds 5, 18, 22 and 23 likewise build bindings for lazies).
 */
private fun CollageReplaceView.Companion.createReplaceState(view: CollageReplaceView) =
    gallery.hidepictures.photovault.lockgallery.databinding.DialogCollageReplaceBinding.inflate(
        android.view.LayoutInflater.from(view.context), view, true
    )
