package app.puzzle

/** The collage templates of nine pictures; [theme] picks one (see [NumberPieceLayout]). */
class NinePieceLayout(theme: Int) : NumberPieceLayout(theme, 9)
