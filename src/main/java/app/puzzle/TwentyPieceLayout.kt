package app.puzzle

/** The collage templates of twenty pictures; [theme] picks one (see [NumberPieceLayout]). */
class TwentyPieceLayout(theme: Int) : NumberPieceLayout(theme, 20)
