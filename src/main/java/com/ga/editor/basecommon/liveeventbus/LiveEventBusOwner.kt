package com.ga.editor.basecommon.liveeventbus

/** An event channel whose values any observer may take, as the observer binding code sees it. */
typealias LiveEventBusOwner = LiveEvent<Any?>
