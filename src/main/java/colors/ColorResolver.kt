package colors

/** Resource look-ups (colors, strings, drawables) on the app context; the one [app.cache.util.ColorResolver]. */
typealias ColorResolver = app.cache.util.ColorResolver
