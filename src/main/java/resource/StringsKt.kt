@file:JvmName("StringsKt")

package resource

import appctx.AppContext

/** The string resource of this id, in the app's current language. */
fun Int.stringOf(): String = AppContext.get().getString(this)
