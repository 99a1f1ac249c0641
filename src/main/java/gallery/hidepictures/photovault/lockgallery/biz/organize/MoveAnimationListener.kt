/*
 * Animator listener that, when the animation ends, asks the activity's view model to add the
 * captured item to the directory's path. It passes along a QuickOrganizeMoveCallback bound to the
 * same activity; start, cancel and repeat do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator

class MoveAnimationListener(
    val activity: QuickOrganizeActivity,
    val directory: ToAddDirectory,
    val item: ImageBean
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        val quickOrganizeActivity = activity
        val viewModel = quickOrganizeActivity.viewModel
        val directoryPath = directory.directoryPath
        val callback = QuickOrganizeMoveCallback(quickOrganizeActivity)
        val item = this.item

        viewModel.addToDirectory(directoryPath, quickOrganizeActivity, item, callback)
    }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationRepeat(animation: Animator) { }
}
