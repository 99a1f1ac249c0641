package bus

import eventbus.EventBus as ChannelBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The app's event hub as the screens reach it: [post] sends an event object to the subscribers
 * registered with EventBus (methods marked @Subscribe), and [with] / [channel] give the named
 * in-process channel of the app ([eventbus.EventBus]) that screens observe by key.
 */
class EventHub private constructor() {

    /** Delivers [event] to every registered subscriber method that takes its type. */
    fun post(event: Any?) {
        if (event != null) EventBus.getDefault().post(event)
    }

    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    /** The named channel [key]; observers of the same key get what is posted to it. */
    fun with(key: String): ChannelBus.Channel<Any?> = ChannelBus.get().with(key)

    companion object {
        private val INSTANCE = EventHub()

        @JvmStatic
        fun getDefault(): EventHub = INSTANCE

        @JvmStatic
        fun getInstance(): EventHub = INSTANCE

        @JvmStatic
        fun get(): EventHub = INSTANCE

        @JvmStatic
        fun instance(): EventHub = INSTANCE
    }
}
