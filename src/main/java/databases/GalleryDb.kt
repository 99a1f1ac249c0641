package databases

import android.content.Context
import app.media.query.MediaDao
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

/** The media DAO of the app's one gallery database. */
val Context.galleryDB: MediaDao
    get() = GalleryDatabase.getInstance(applicationContext).mediaDao()
