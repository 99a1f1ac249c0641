/*
 * Hands a NetworkStateCheck bound to this activity to TaskLauncher.
 */
package gallery.hidepictures.photovault.lockgallery.zl

class NetworkChangeRunnable(val activity: ZLMainActivity) : Runnable {

    override fun run() {
        tasks.TaskLauncher.launch(NetworkStateCheck(this))
    }
}
