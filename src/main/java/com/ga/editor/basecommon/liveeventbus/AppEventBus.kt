package com.ga.editor.basecommon.liveeventbus

/** The app-wide event bus, as the story screens name it. */
typealias AppEventBus = LiveEventBus
