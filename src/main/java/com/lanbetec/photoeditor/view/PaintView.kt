package com.lanbetec.photoeditor.view

/**
 * The editor's animation view under the name ConfigThunk's kind 4 gives it (its lazy editor-background
 * paint); the built copy of that view is [PerspectiveBitmapView].
 */
typealias PaintView = PerspectiveBitmapView
