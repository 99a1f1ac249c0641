package app.puzzle

/** The collage templates of sixteen pictures; [theme] picks one (see [NumberPieceLayout]). */
class SixteenPieceLayout(theme: Int) : NumberPieceLayout(theme, 16)
