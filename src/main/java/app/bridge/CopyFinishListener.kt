/*
 * Adapts the PixelCopy completion callback by passing the stored flag, the owner and the result
 * code to tg_2.a.
 */
package app.bridge

import android.view.PixelCopy
import com.inmobi.media.tg_2
import kotlin.jvm.internal.Ref

public class CopyFinishListener(val done: Ref.BooleanRef, val owner: tg_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        tg_2.a(this.done, this.owner, copyResult)
    }
}
