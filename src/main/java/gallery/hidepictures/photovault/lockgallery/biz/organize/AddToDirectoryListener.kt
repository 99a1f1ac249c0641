/*
 * Defers adding an image to a directory until an animation finishes: when it ends, the activity's
 * view model gets the directory path, the activity, the image and a MoveConfirmCallback, while
 * other animation events do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator

class AddToDirectoryListener(
    val activity: QuickOrganizeActivity,
    val directory: ToAddDirectory,
    val image: ImageBean,
)  : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.addToDirectory(
            directory.directoryPath,
            activity,
            image,
            callback = MoveConfirmCallback(activity),
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
