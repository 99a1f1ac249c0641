/*
 * One click listener shared by several dialogs and screens. clickType chooses the branch, and
 * target and data are cast to whatever that branch expects. The branches switch to the next story,
 * open a list row's actions, mark a storage option selected, close a permission dialog, route to
 * feedback, save a security question, or open the camera for feedback. A clickType paired with the
 * wrong target or data fails with a ClassCastException at the first cast.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.FeedbackView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selvovan.room.bean.story.ImageStoryBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.WritePermissionDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import app.dialogs.DialogBase
import app.dialogs.ModifyFailedDialog
import tracking.EventTracker
import app.intent.ViewUtils

class StoryDialogClickListener(
    val clickType : Int,
    val target : Any,
    val data : Any) : View.OnClickListener {

    override fun onClick(p0 : View) {
        when (clickType) {
            0 -> {
                EventTracker.track("story_play","action","story_next_click")
                val callBack = target as StoryPlayEndFragment
                // Smart-casts data for the rest of the branch; a bean with no imageStory does
                // nothing.
                data as ImageStoryBean
                data.imageStory?.let {
                    // The switch happens only while the end fragment is attached to a
                    // StoryPlayerActivity; otherwise the click is tracked but nothing changes.
                    val callBack = callBack.activity as? StoryPlayerActivity
                    callBack?.switchStory(it)
                }
            }

            1 -> {
                // The overflow icon of a list row opens the row's actions, as a long press on it does.
                (target as ListMediaFileViewHolder).itemView.performLongClick()
            }

            2 -> {
                val binding = target as DialogSelectStorageBinding
                // Selecting the second option clears the first, so only one storage option shows
                // as selected.
                binding.secondOptionLayout.isSelected = true
                binding.firstOptionLayout.isSelected = false
                data as CreateNewFolderWithSDDialogForDebug
                val layout =  CreateNewFolderWithSDDialogForDebug.StorageType.PHONE
            }

            3 -> {
                val state = target as WritePermissionDialog
                data as BaseDialog2
                // The dismissed flag of the permission dialog is cleared before the dialog passed
                // as data is closed.
                state.dismissed = false

                data.dismiss()
            }

            4 -> {
                (target as BaseDialog2).dismiss()
                data as ModifyFailedDialog
                val activity = data.activity
                // Feedback opens only from an AppCompatActivity. The listener runs either way.
                if (activity is AppCompatActivity) {
                    FeedbackActivity.start(activity, 6, 0)
                }
                data.listener.invoke()
            }

            5 -> {
                data as DialogBase
                val appConfig = target as AppConfig
                // If the field's text is null, the stored answer is the string "null", because
                // toString runs on the nullable result of trim.
                val userName = data.questionBinding().answerEditText.text?.trim().toString()
                appConfig.setQuestionAnswer(userName)
                val selectedAvatarPosition = data.selectedIndex
                val selectedAvatarName: String
                // A visible confirm field supplies a typed question; otherwise the question is the
                // avatarsId entry at the selected index, e.g. index 2 takes the third entry.
                if (ViewUtils.isVisible(data.questionBinding().confirmEditText)) {
                    selectedAvatarName = data.questionBinding().confirmEditText.text.toString()
                } else {
                    selectedAvatarName = data.context.resources.getStringArray(R.array.avatarsId)[selectedAvatarPosition]
                }
                appConfig.setQuestion(selectedAvatarName)
                appConfig.setQuestionPos(data.selectedIndex)
                data.confirmed = true
                LockConstant.saveQuestionIndex(data.selectedIndex)
                LockConstant.markQuestionSaved()
                // Logs one event for each preset index 0 to 4; any other index logs only the final
                // ok event below.
                when (data.selectedIndex) {
                    0 -> {
                        DialogBase.logSetPinAction("setqst_save_color")
                    }

                    1 -> {
                        DialogBase.logSetPinAction("setqst_save_pet")
                    }

                    2 -> {
                        DialogBase.logSetPinAction("setqst_save_num")
                    }

                    3 -> {
                        DialogBase.logSetPinAction("setqst_save_birth")
                    }

                    4 -> {
                        DialogBase.logSetPinAction("setqst_save_cus")
                    }
                }

                DialogBase.logSetPinAction("setqst_ok")

                // Dismissal comes last, after the answer, question and position are stored and
                // confirmed is set.
                data.dismiss()
            }

            else -> {
                data as BottomSheetDialog
                val callBack =  target as Pair<*, *>
                val activity = callBack.second as Activity
                val feedbackView = callBack.first as FeedbackView
                val context = feedbackView.context
                // When true, the camera permission must be requested instead of opening the
                // camera.
                var flag = false

                // If the package lookup fails, flag stays false and the camera opens directly.
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                    val permissions = packageInfo?.requestedPermissions
                    if (permissions != null && permissions.isEmpty().not() && permissions.contains("android.permission.CAMERA")) {
                        //如果permissions 不为空, 且其中有相机权限, 就检查相机权限, 否则不走验证
                        flag = ContextCompat.checkSelfPermission(feedbackView.context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                    }
                } catch (e : PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                if (flag) {
                    // Request code 1001 identifies this request in the activity's
                    // permission-result callback.
                    ActivityCompat.requestPermissions(activity, arrayOf<String>("android.permission.CAMERA"), 1001)
                } else {
                    feedbackView.openCamera(activity)
                }

                // The bottom sheet closes on both paths, whether the permission was requested or
                // the camera opened.
                data.dismiss()
            }
        }
    }
}
