package app.recovery

/**
 * Turns an operation's parameters into the JSON text a journal entry stores and back, as the
 * callers of this package name it. It is the journal's Codec itself, so a codec serves both.
 */
typealias Codec<P> = app.journal.Codec<P>
