/*
 * Supplies creation extras for a view model lookup.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class StorySelectMusicActivitySpecialViewModels3 public constructor(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * Uses the producer's extras when a producer is given and returns non-null. If the producer is
     * missing or returns null, it falls back to the activity's default extras.
     */
    public override fun invoke(): CreationExtras {
        val callback = this.extrasProducer
        if (callback != null) {
            val result = callback.invoke()
            if (result != null) return result
        }
        return this.activity.defaultViewModelCreationExtras
    }
}
