package app.puzzle

/** The collage templates of nineteen pictures; [theme] picks one (see [NumberPieceLayout]). */
class NineteenPieceLayout(theme: Int) : NumberPieceLayout(theme, 19)
