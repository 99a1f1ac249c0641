package com.lanbetec.photo.puzzle

/** The top-to-bottom mirror step, under the name the piece export code uses. */
typealias VerticalFlip = FlipVertical
