package gallery.hidepictures.photovault.lockgallery.zl.viewmodel

import android.content.res.AssetManager
import app.io.AssetReader

/** The bundled font catalogue (the "fonts" asset), as DismissCallback kind 17 reads it. */
internal fun AssetReader.readFontList(assets: AssetManager): String = readAsset(assets, "fonts")
