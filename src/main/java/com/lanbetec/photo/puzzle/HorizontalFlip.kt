package com.lanbetec.photo.puzzle

/** The left-to-right mirror step, under the name the piece export code uses. */
typealias HorizontalFlip = FlipHorizontal
