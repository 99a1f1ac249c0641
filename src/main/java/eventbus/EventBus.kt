package eventbus

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The app's in-process message channels, by name ("show_loading", "sticker_input_text", ...): a
 * screen observes [with] a name for its lifetime, and any thread posts to it. A new observer gets
 * the channel's last value, as with LiveData; [clear] drops a channel and its value.
 */
class EventBus private constructor() {

    /** One named channel; [post] may be called from any thread. */
    class Channel<T> : MutableLiveData<T>() {
        fun post(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }
    }

    private val channels = HashMap<String, Channel<Any?>>()

    fun with(key: String): Channel<Any?> = synchronized(channels) {
        channels.getOrPut(key) { Channel() }
    }

    fun clear(key: String) {
        synchronized(channels) { channels.remove(key) }
    }

    companion object {
        private val INSTANCE = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = INSTANCE

        @JvmStatic
        fun get(): EventBus = INSTANCE
    }
}
