package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import tasks.BackgroundRunner
/**
 * Passes the chosen destination and conflict lists to MoveOrCopyTask (its folder form) on a background runner, along
 * with the paths and overwrite flag fixed at construction.
 */
class KeepBothCallback(
    val activity: BaseSimpleActivity,
    val pathsA: ArrayList<String>,
    val overwrite: Boolean,
    val pathsB: ArrayList<String>,
    val onDone: (Boolean) -> Unit,
) : (String, ArrayList<String>, ArrayList<String>) -> Unit {
    override fun invoke(
        destinationPath: String,
        keepBothPaths: ArrayList<String>,
        successOldPaths: ArrayList<String>
    ) {
        BackgroundRunner.run(
            MoveOrCopyTask(
                activity,
                destinationPath,
                pathsA,
                keepBothPaths,
                overwrite,
                successOldPaths,
                pathsB,
                onDone
            )::run
        )
    }
}
