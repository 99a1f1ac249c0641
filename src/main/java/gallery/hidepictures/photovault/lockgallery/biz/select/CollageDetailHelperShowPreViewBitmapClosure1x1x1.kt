/*
 * Suspending block that loads the event's medium as a Bitmap through Glide, sized to the collage
 * activity's screen width and height.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.graphics.Bitmap
import com.bramerel.edit.collage.CollageActivity
import com.bumptech.glide.Glide
import screen.ScreenUtils
import events.ShowPreviewEvent
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class CollageDetailHelperShowPreViewBitmapClosure1x1x1(
    private val activity: CollageActivity,
    private val event: ShowPreviewEvent,
) : suspend (CoroutineScope) -> Bitmap {
    /**
     * get() blocks until Glide finishes decoding, so this must not run on the main thread; the
     * cast requires event.medium to be a Medium.
     */
    override suspend fun invoke(scope: CoroutineScope): Bitmap =
        Glide.with(activity).asBitmap().load((event.medium as Medium).path)
            .submit(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity)).get()
}
