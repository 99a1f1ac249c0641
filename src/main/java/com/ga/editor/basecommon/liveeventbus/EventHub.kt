package com.ga.editor.basecommon.liveeventbus

/** The app-wide event bus, as the clean screens name it. */
typealias EventHub = LiveEventBus
