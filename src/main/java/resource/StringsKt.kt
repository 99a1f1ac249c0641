@file:JvmName("StringsKt")

package resource

import appcontext.AppContextHolder

/** The string resource of this id, in the app's current language. */
fun Int.stringOf(): String = AppContextHolder.get().getString(this)
