package app.eventbus

/** The app's event bus under the name these screens import: greenrobot's EventBus. */
typealias EventBus = org.greenrobot.eventbus.EventBus
