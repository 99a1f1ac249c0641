/*
 * Caches Typeface objects by name in a map that is created on first use. Each font is loaded
 * through FontLoader the first time its name is asked for.
 */
package app.helpers

import android.graphics.Typeface
import android.util.ArrayMap
import app.holder.AppHolder
import fonts.FontLoader

@Volatile
var cachedFlag: Boolean? = null

fun logMessage(content: String) {
    AppHolder.app
}

fun logWarning(content: String) {
    AppHolder.app
}

fun logError(content: String) {
    AppHolder.app
}

var typefaceMap: ArrayMap<String, Typeface>? = null
/**
 * Each name is loaded once and then served from typefaceMap. Unknown names, and names whose load
 * failed, are cached as Typeface.DEFAULT.
 */
fun getFont(name:String):Typeface{
    return typefaceMap.let { map ->
        if (map != null) {
            var font = map[name]
            if (font == null){
                font = getTypeface(name)
                map?.put(name,font)
            }
            font
        }else{
            typefaceMap = ArrayMap()
            val font = getTypeface(name)
            typefaceMap?.put(name,font)
            font
        }
    }
}
/**
 * Names other than the four handled ones, and any exception while loading, give Typeface.DEFAULT.
 */
fun getTypeface(name: String):Typeface{
    var typeFace = Typeface.DEFAULT
    try {
        // "regular" and "medium" share the same font resource
        when(name){
            "black"-> typeFace = FontLoader.load(2131296256,AppHolder.app)
            "bold"-> typeFace = FontLoader.load(2131296257,AppHolder.app)
            "regular"-> typeFace = FontLoader.load(2131296258,AppHolder.app)
            "medium"-> typeFace = FontLoader.load(2131296258,AppHolder.app)
        }
    }catch (ex:Exception){
        ex.printStackTrace()
    }

    return  typeFace
}
