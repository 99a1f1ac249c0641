package dispatch

import app.ads.util.AdLog
import player.XPlayer
import android.opengl.GLES20
import android.os.RemoteException
import android.util.Log
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import java.util.Objects
import app.ui3.SnackBarView
import app.util5.hide
import com.lanbetec.photoeditor.view.EditorCallback2

/**
 * One Runnable type for many jobs: kind selects the branch in run and target must be of the type
 * that branch casts to, or run throws ClassCastException.
 * Dropped kinds (nothing constructs them): 0 (GPUImage private renderer state), 3 (Play services
 * ads overlay internals), 4 and 5 (okhttp's internal TaskRunner loop and task logging); later 1
 * (GPUImage's obfuscated texture holder b_2), 2 with its AdsHolder constructor (an ad SDK's status
 * bridge), 7 (ActivityResultCallback.pendingCallback, which exists nowhere), 8 (Play services
 * Measurement internal e_2) and the wake-lock timeout default (Play services WakeLock internals):
 * app code constructs only kinds 15 and 16, which the default used to catch.
 */
class DispatchRunnable private constructor(val kind:Int, var target:Any?) : Runnable  {

    /**
     * The no-argument form uses kind 8 with a null target; kind 8 is dropped, so running it does
     * nothing.
     */
    constructor() : this(8, null)
    constructor(target:Any?, kind:Int) : this(kind, target)


    override fun run() {
        when(kind){
            6 ->{
                val controller = target as XPlayer
                controller.activity.finish()
            }
            9 -> {
                val layout = target as NormalBottomActionsLayout
                layout.actionsVisible = true
            }
            // The snack bar's slide-out has ended (SnackMessageCallback): it is hidden.
            15 -> (target as SnackBarView).hide()
            // A refused confirm (ConfirmCallback): the rename callback hears of the failure, with no
            // uri, so no toast shows (as ActionRunnable's run14).
            16 -> (target as EditorCallback2).invoke(false, null)
        }


    }
}
