package app.puzzle

/** The collage templates of seventeen pictures; [theme] picks one (see [NumberPieceLayout]). */
class SeventeenPieceLayout(theme: Int) : NumberPieceLayout(theme, 17)
