package app.deferred

import android.content.Context
import app.media.query.MediaDao

/** The media table of the app's database, where every scanned medium is kept. */
fun getDatabase(context: Context): MediaDao = context.getMediaStoreDao()
