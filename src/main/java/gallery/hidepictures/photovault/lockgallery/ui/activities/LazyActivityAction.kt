/*
 * Chooses an action by mode. Mode 0 formats two date-time strings, kinds 1 and 2, for the current
 * player medium's path and posts them to the UI thread, returning Unit. Every other mode inflates
 * the launch layout binding from the splash activity and returns that binding.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import tasks.InfoTextRunnable
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainLaunchBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity

/**
 * 根据 mode 执行对应 Activity 的操作。
 */
class LazyActivityAction(
    private val activityRef: BaseStorageAccessActivity,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        val activity = activityRef
        return when (mode) {
            0 -> {
                // Mode 0 needs a PlayerActivity, and any other activity type makes this cast
                // throw.
                val player = activity as PlayerActivity
                player.getCurrentMedium()?.path?.let { filePath: String ->
                    val str1 = DetailViewModel.formatDateTime(
                        1, filePath
                    )
                    val str2 = DetailViewModel.formatDateTime(
                        2, filePath
                    )
                    // The texts are posted only while the player is not finishing. With no current
                    // medium or path, nothing is formatted or posted.
                    if (!player.isFinishing) {
                        player.runOnUiThread(
                            InfoTextRunnable(player, 4, str1, str2)
                        )
                    }
                }
                Unit
            }
            else -> {
                // Every mode other than 0 needs a SplashActivity, or the cast throws.
                ActivityMainLaunchBinding.inflate((activity as SplashActivity).layoutInflater)
            }
        }
    }
}
