package streams

/** The one [app.io.StreamUtils], under the name these callers import. */
typealias StreamUtils = app.io.StreamUtils
