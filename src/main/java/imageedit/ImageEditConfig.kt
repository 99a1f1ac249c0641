package imageedit

import android.content.Context
import appcontext.ImageLoaderImpl
import options.EditorOptions
import options.EditorStorage

/**
 * The photo editor's set-up, filled by App in onCreate: the application [context], the editor
 * [options], where it writes ([storage]) and how it loads pictures ([imageLoader]).
 */
class ImageEditConfig private constructor() {

    companion object {
        private val INSTANCE = ImageEditConfig()

        @JvmStatic
        fun getInstance(): ImageEditConfig = INSTANCE

        @JvmStatic
        @Volatile
        var context: Context? = null

        @JvmStatic
        @Volatile
        var options: EditorOptions? = null

        @JvmStatic
        @Volatile
        var storage: EditorStorage? = null

        @JvmStatic
        @Volatile
        var imageLoader: ImageLoaderImpl? = null

        /** Whether App has set the editor up and turned it on. */
        @JvmStatic
        fun isReady(): Boolean = context != null && options?.enabled == true
    }
}
