package com.lanbetec.photo.puzzle

/**
 * One step of a collage piece's transform, turning the picture about the centre of the piece's
 * area: [FlipVertical], [FlipHorizontal] or [Rotation]. A piece keeps its steps in order
 * ([PieceTransform.operations]) and applies them one after the other.
 */
sealed interface PieceOperation
