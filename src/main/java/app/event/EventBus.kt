package app.event

import com.ga.editor.basecommon.liveeventbus.LiveEventBus

/**
 * The app-wide LiveData event bus, under the name some screens use: EventBus.get().with(key)
 * gives the channel of that key, to post on or observe.
 */
typealias EventBus = LiveEventBus
