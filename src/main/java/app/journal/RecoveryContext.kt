package app.journal

import android.content.Context
import app.media.query.MediaDao
import app.media.query.PathDao

/**
 * The data access objects and Context handed to each recovery handler.
 */
data class RecoveryContext(
    val mediaDao: MediaDao,
    val favoritesDao: PathDao,
    val context: Context
)
