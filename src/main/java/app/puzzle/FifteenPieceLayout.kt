package app.puzzle

/** The collage templates of fifteen pictures; [theme] picks one (see [NumberPieceLayout]). */
class FifteenPieceLayout(theme: Int) : NumberPieceLayout(theme, 15)
