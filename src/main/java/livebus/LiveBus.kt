package livebus

import com.ga.editor.basecommon.liveeventbus.LiveEventBus

/**
 * The app-wide event bus, whose keyed channels carry events to the screens that observe them;
 * it hands out the one [LiveEventBus], so events posted under either name reach the same observers.
 */
object LiveBus {

    @JvmStatic
    fun get(): LiveEventBus = LiveEventBus.get()

    @JvmStatic
    fun getInstance(): LiveEventBus = LiveEventBus.get()
}
