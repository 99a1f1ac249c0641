/*
 * Coroutine body that loads WhatsApp media with the application context and then posts a sticky
 * ShowWhatsAppEvent(true). Because the event is sticky, subscribers that register after the post
 * still receive it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Context
import ui.event.UiEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class MainViewModelLoadWhatsAppDataClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context: Context = App.getAppContext()
        MediaDataProvider.loadWhatsAppMedia(context)
        EventBus.getDefault().postSticky(UiEvent.ShowWhatsAppEvent(true))
    }
}
