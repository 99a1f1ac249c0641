package app

import android.content.Context
import app.cache.util.ColorResolver

/** The running application's context, for code that has no context of its own. */
fun appContext(): Context = ColorResolver.currentApplication()
