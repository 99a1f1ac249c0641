package app.dispatch

import android.content.Context

/**
 * Stand-in: what ConfigThunk's kind 3 (which nothing passes) makes lazily for a context; what it did with
 * the context is written nowhere.
 */
class BitmapSource(@JvmField val context: Context)
