package app.puzzle

/** The collage templates of five pictures; [theme] picks one (see [NumberPieceLayout]). */
class FivePieceLayout(theme: Int) : NumberPieceLayout(theme, 5)
