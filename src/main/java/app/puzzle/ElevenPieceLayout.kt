package app.puzzle

/** The collage templates of eleven pictures; [theme] picks one (see [NumberPieceLayout]). */
class ElevenPieceLayout(theme: Int) : NumberPieceLayout(theme, 11)
