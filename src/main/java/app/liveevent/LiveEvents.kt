package app.liveevent

/** The app's keyed event channels; the one [com.ga.editor.basecommon.liveeventbus.LiveEventBus]. */
typealias LiveEvents = com.ga.editor.basecommon.liveeventbus.LiveEventBus
