/*
 * Bundles the media and favorites DAOs with an Android Context for recovery handlers.
 */
package app.journal

import android.content.Context
import app.media.query.MediaDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao

data class RecoveryContext(
    val mediaDao: MediaDao,
    val favoritesDao: FavoritesDao,
    val context: Context
)
