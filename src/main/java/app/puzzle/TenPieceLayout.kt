package app.puzzle

/** The collage templates of ten pictures; [theme] picks one (see [NumberPieceLayout]). */
class TenPieceLayout(theme: Int) : NumberPieceLayout(theme, 10)
