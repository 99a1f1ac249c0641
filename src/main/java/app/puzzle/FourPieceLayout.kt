package app.puzzle

/** The collage templates of four pictures; [theme] picks one (see [NumberPieceLayout]). */
class FourPieceLayout(theme: Int) : NumberPieceLayout(theme, 4)
