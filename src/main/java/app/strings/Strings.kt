package app.strings

/** Strings of the running application; the one [app.res.Strings]. */
typealias Strings = app.res.Strings
