package app.puzzle

/** The collage templates of eight pictures; [theme] picks one (see [NumberPieceLayout]). */
class EightPieceLayout(theme: Int) : NumberPieceLayout(theme, 8)
