package app.puzzle

/** The collage templates of one picture; [theme] picks one (see [NumberPieceLayout]). */
class OnePieceLayout(theme: Int) : NumberPieceLayout(theme, 1)
