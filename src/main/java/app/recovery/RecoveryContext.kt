package app.recovery

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import app.media.query.MediaDao

/** DAO and context dependencies handed to per-op [Mutator]s. */
data class RecoveryContext(val mediaDao: MediaDao, val favoritesDao: FavoritesDao, val context: Context)
