package app.intent

import android.content.Context
import android.view.View
import java.io.InputStream

fun View.setVisibleIf(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** The resolved value of a theme attribute, 0 when the theme has none. */
fun getAttrColor(attr: Int, context: Context): Int = ToastUtils.getAttrColor(attr, context)

/** A stream over the file at path, through the document tree where needed; null when it cannot be opened. */
fun Context.openInputStream(path: String): InputStream? = StorageUtils.openInputStream(this, path)

/** False while path needs a document tree grant that the user has not given. */
fun Context.canAccessPath(path: String): Boolean = StorageUtils.canAccessPath(this, path)
