package app.strings

/** The cleaner database's name coding; the one [codec.NameDecoder]. */
typealias NameDecoder = codec.NameDecoder
