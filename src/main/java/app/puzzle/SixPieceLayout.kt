package app.puzzle

/** The collage templates of six pictures; [theme] picks one (see [NumberPieceLayout]). */
class SixPieceLayout(theme: Int) : NumberPieceLayout(theme, 6)
