package app.text

/** One piece of text handed between steps; [text] is the piece as it stands. */
class TextToken(@JvmField val text: String)
