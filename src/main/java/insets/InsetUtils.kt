package insets

/** The bottom inset of the system bars; the one [app.intent.InsetsHelper]. */
typealias InsetUtils = app.intent.InsetsHelper
