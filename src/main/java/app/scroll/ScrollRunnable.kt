package app.scroll

/** Scrolls a play list to a row once it has laid out; the one [app.actions.ScrollToPositionRunnable]. */
typealias ScrollRunnable = app.actions.ScrollToPositionRunnable
