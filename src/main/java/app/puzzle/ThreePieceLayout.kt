package app.puzzle

/** The collage templates of three pictures; [theme] picks one (see [NumberPieceLayout]). */
class ThreePieceLayout(theme: Int) : NumberPieceLayout(theme, 3)
