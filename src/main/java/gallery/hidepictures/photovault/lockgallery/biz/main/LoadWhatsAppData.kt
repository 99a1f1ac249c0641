/*
 * Loads WhatsApp media, then announces it through EventBus.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import org.greenrobot.eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import ui.event.UiEvent.ShowWhatsAppEvent

suspend fun MainViewModel.loadWhatsAppData() {
    val context = App.AppUtils.getAppContext()
    MediaDataProvider.loadWhatsAppMedia(context)
    // Posted sticky, so subscribers registering later still receive it.
    EventBus.getDefault().postSticky(ShowWhatsAppEvent(true))
}
