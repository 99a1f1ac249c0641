package com.ga.editor.basecommon.liveeventbus

/** The app-wide event bus, under the name the settings screen uses for it. */
typealias EventBusHolder = LiveEventBus
