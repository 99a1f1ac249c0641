package app.puzzle

/** The collage templates of two pictures; [theme] picks one (see [NumberPieceLayout]). */
class TwoPieceLayout(theme: Int) : NumberPieceLayout(theme, 2)
