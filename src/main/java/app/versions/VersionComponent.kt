package app.versions

import android.content.Context

/**
 * How a library tells its version to the component runtime (the user agent of Firebase and the
 * ad SDKs): a reader gives the version string for the app's context.
 */
object VersionComponent {

    /** Reads a library's version for [context]. */
    interface VersionReader {
        fun read(context: Context): String
    }

    /** A version reader written as extract(context); read calls it. */
    interface VersionExtractor : VersionReader {
        fun extract(context: Context): String

        override fun read(context: Context): String = extract(context)
    }
}
