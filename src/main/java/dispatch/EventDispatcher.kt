package dispatch

/** The app's EventBus front (post, register, sticky events); the one [app.events.EventDispatcher]. */
typealias EventDispatcher = app.events.EventDispatcher
