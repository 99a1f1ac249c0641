package app.puzzle

/** The collage templates of thirteen pictures; [theme] picks one (see [NumberPieceLayout]). */
class ThirteenPieceLayout(theme: Int) : NumberPieceLayout(theme, 13)
