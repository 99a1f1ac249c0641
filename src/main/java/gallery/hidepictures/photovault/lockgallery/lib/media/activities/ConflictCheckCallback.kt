/*
 * Called by the conflict dialog with the user's resolution and the apply-to-all choice, it resumes
 * the suspended conflict check at most once through the shared flag and continuation holder.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import androidx.core.util.Pair
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ConflictCheckCallback(
    val resumedFlag: Ref.BooleanRef,
    val continuation: Ref.ObjectRef<CancellableContinuation<Pair<Int, Boolean>?>>
) : (Int, Boolean) -> Unit {

    override fun invoke(resolution: Int, rememberDecision: Boolean) {
        if (!resumedFlag.element) {
            resumedFlag.element = true
            continuation.element.resume(Pair(resolution, rememberDecision))
        }
    }
}
