/*
 * Closes the editor when the save animation stops, whether it ends or is cancelled, so both cases
 * hand back the output the same way.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * 保存动画结束或取消时：隐藏保存遮罩，返回输出路径并关闭界面。
 */
internal class SaveDoneListener(
    private val activity: VideoEditorActivity,
    private val outputPath: String,
) : AnimatorListenerAdapter() {

    private fun finishSaveFlow() {
        val a = activity
        a.binding.savingLayout.visibility = View.GONE
        // The caller must read the saved file's path from the "video_edit_output_path" extra.
        a.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("video_edit_output_path", outputPath),
        )
        // setResult comes before finish, so the result is delivered with the closing activity.
        a.finish()
    }

    override fun onAnimationEnd(animation: Animator) {
        finishSaveFlow()
    }

    override fun onAnimationCancel(animation: Animator) {
        finishSaveFlow()
    }
}
