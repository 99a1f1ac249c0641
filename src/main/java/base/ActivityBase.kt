package base

/** The app's base screen; the one [app.base.ActivityBase]. */
typealias ActivityBase = app.base.ActivityBase
