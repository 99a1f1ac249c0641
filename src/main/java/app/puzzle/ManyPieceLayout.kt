package app.puzzle

/**
 * The collage templates of more than twenty pictures: [pieceCount] pictures in even rows
 * (theme 0) or columns (theme 1), see [NumberPieceLayout].
 */
class ManyPieceLayout(theme: Int, pieceCount: Int) : NumberPieceLayout(theme, pieceCount)
