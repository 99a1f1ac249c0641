package persist

import android.content.Context
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.FileNotFoundException

/**
 * The app locales that AppCompat keeps in its own record file when the app opts in to
 * auto-storing them (the file appcompat's AppLocalesStorageHelper writes and reads).
 */
object AppLocalesStore {
    private const val FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    /**
     * The stored language tags, e.g. "en-US,fr"; "" when nothing is stored or the file can't be
     * read.
     */
    @JvmStatic
    fun read(context: Context): String {
        val input = try {
            context.openFileInput(FILE)
        } catch (e: FileNotFoundException) {
            return ""
        }
        input.use {
            try {
                val parser = Xml.newPullParser()
                parser.setInput(it, "UTF-8")
                val depth = parser.depth
                var type = parser.next()
                while (type != XmlPullParser.END_DOCUMENT &&
                    (type != XmlPullParser.END_TAG || parser.depth > depth)
                ) {
                    if (type == XmlPullParser.START_TAG && parser.name == "locales") {
                        return parser.getAttributeValue(null, "application_locales") ?: ""
                    }
                    type = parser.next()
                }
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }
}
