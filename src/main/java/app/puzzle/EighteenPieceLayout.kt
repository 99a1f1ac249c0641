package app.puzzle

/** The collage templates of eighteen pictures; [theme] picks one (see [NumberPieceLayout]). */
class EighteenPieceLayout(theme: Int) : NumberPieceLayout(theme, 18)
