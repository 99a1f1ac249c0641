package app.puzzle

/** The collage templates of fourteen pictures; [theme] picks one (see [NumberPieceLayout]). */
class FourteenPieceLayout(theme: Int) : NumberPieceLayout(theme, 14)
