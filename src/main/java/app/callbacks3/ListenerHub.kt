package app.callbacks3

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.selvovan.room.bean.story.ImageStory
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import debuglog.DebugLogger
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryChangeAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ImgListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.FragmentActionRunnable
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.ScrollRestoreRunnable

/**
 * Shared callback object; [kind] selects the behaviour where one callback serves several uses,
 * and [target] is the object the callback acts on.
 * Left out, as the one construction (kind 13) is an insets listener: a and i (myTarget's a_2/s0_2
 * ad-engine internals, with their a_2.b_2/W_2.b_2 sides), invoke (media3 listener internals f_2,
 * I_2, x_2.b_2, Q_2, with its ViewListener side) and the constructor over PlaybackListener.EventInfo;
 * also onFlagChanged (an update monitor's badge/status flag), bindItem (a folder row's selection
 * start), addListener (a deferred event proxy's source swap) and fetchValue (a value factory), with
 * their BadgeListener, StatusCallback, ItemListener, EventSource and SupplierHub.Source sides.
 */
class ListenerHub(val target: Any, val kind: Int) :
    OnCompleteListener<Any?>,
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener,
    Continuation<Any?, Any?> {

    /**
     * Copies the outcome of the task into the TaskCompletionSource held in target and always
     * returns null, so a chained task only carries completion, not a value.
     */
    override fun then(task: Task<Any?>): Any? {
        val complete = task.isSuccessful
        val helper = target as TaskCompletionSource<Any?>
        if (complete) {
            helper.trySetResult(task.result)
        } else {
            task.exception?.let { helper.trySetException(it) }
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        // A result code of -1 is Activity.RESULT_OK; any other result code leaves the player
        // unchanged.
        if (result.resultCode != -1) return
        val data = result.data
        val story = data?.getSerializableExtra("key_story_result") as? ImageStory
        val activity = target as StoryPlayerActivity
        // An OK result without a story extra closes the player. Otherwise the story it is showing
        // is replaced through the view model, which requires activity.story to be non-null at that
        // point.
        if (story == null) {
            activity.finish()
        } else {
            activity.getViewModel().sendAction(StoryChangeAction(activity.story!!, story))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        (target as UpgradeHelper).javaClass
        UpgradeHelper.log("check update complete")
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The keyboard counts as open only when its bottom inset is larger than the system bar
        // inset. For example, with a 48px navigation bar and an 800px IME inset it is open; with
        // an IME inset of 48 or less it is closed.
        val imeVisible = imeInsets.bottom > systemInsets.bottom
        val fragment = target as NewEmailFragment
        fragment.keyboardVisible = imeVisible
        // shouldRestoreKeyboard is only updated while the fragment is resumed, so inset changes
        // that arrive while it is paused do not overwrite the saved state.
        if (fragment.isResumed) {
            fragment.shouldRestoreKeyboard = imeVisible
            DebugLogger.logEvent("202版本, setOnApplyWindowInsetsListener: Fragment已resumed，更新shouldRestoreKeyboard=$imeVisible")
        }
        // The bottom padding follows the keyboard when it is open and the system bars otherwise,
        // so the content is never hidden behind either one.
        val bottom = if (imeVisible) imeInsets.bottom else systemInsets.bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        if (imeVisible) {
            val timeSince = System.currentTimeMillis() - fragment.resumeTime
            val coldStartDelay = fragment.delayMillis
            // Both branches schedule the scroll; the cold-start delay only changes the log
            // message.
            val message = if (timeSince >= coldStartDelay) {
                "键盘弹出，执行滚动到输入框, 距离onResume=${timeSince}ms"
            } else {
                "键盘弹出，处于冷静期（${timeSince}ms < ${coldStartDelay}ms），但仍需滚动到输入框位置"
            }
            DebugLogger.logEvent("202版本, setOnApplyWindowInsetsListener: $message, isKeyboardVisible=${fragment.keyboardVisible}")
            // The 100ms delay gives the layout time to apply the new padding before scrolling to
            // the input.
            fragment.binding!!.scrollView.postDelayed(
                FragmentActionRunnable(fragment, 0),
                100L
            )
        } else {
            DebugLogger.logEvent("202版本, setOnApplyWindowInsetsListener: 键盘隐藏, isKeyboardVisible=${fragment.keyboardVisible}, isFragmentResumed=${fragment.isResumed}")
            // The scroll position is restored only if one was saved, meaning it is above 0.
            if (fragment.scrollY > 0) {
                fragment.binding?.scrollView?.post(ScrollRestoreRunnable(fragment))
            }
        }
        // The insets are returned unconsumed so child views still receive them.
        return insets
    }
}
