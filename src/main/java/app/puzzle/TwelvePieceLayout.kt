package app.puzzle

/** The collage templates of twelve pictures; [theme] picks one (see [NumberPieceLayout]). */
class TwelvePieceLayout(theme: Int) : NumberPieceLayout(theme, 12)
