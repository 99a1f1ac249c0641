package com.ga.editor.basecommon.liveeventbus

/** The app-wide event bus under its short name. */
typealias LiveBus = LiveEventBus
