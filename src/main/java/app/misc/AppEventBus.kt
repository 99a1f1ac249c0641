package app.misc

import org.greenrobot.eventbus.EventBus

/** The app's event bus: greenrobot's default [EventBus]. */
object AppEventBus {
    @JvmStatic
    fun instance(): EventBus = EventBus.getDefault()
}
