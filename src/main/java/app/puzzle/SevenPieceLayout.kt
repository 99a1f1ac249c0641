package app.puzzle

/** The collage templates of seven pictures; [theme] picks one (see [NumberPieceLayout]). */
class SevenPieceLayout(theme: Int) : NumberPieceLayout(theme, 7)
