/*
 * Relays every config-change callback as a new ConfigEvent posted to the default EventHub.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import callback.ConfigChangeCallback
import bus.EventHub
import events.ConfigEvent

class DeleteConfirmListener : ConfigChangeCallback {
    override fun onConfigChanged() {
        EventHub.getDefault().post(ConfigEvent())
    }
}
