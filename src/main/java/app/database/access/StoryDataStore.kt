/*
 * Implements QueryEnvironment by handing every call to the GalleryDatabase instance that
 * getInstance returns for the given context. The DAO getters and statement compilation pass
 * straight through, and transactions run the caller's Callable inside the database's
 * runInTransaction.
 */
package app.database.access

import android.content.Context
import androidx.sqlite.db.SupportSQLiteStatement as SqlResult
import app.dispatch4.PictureSignatureDao
import stories.StoryDao
import app.media.query.MediaDao
import com.lanbetec.photo.component.artificial.story.QueryEnvironment
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import java.util.concurrent.Callable

class StoryDataStore : QueryEnvironment {
    override fun getMediaDao(context: Context): MediaDao = GalleryDatabase.getInstance(context).mediaDao()

    override fun getAlbumDao(context: Context): PictureSignatureDao = GalleryDatabase.getInstance(context).pictureSignatureDao()

    override fun getFileDao(context: Context): StoryDao = GalleryDatabase.getInstance(context).storyDao()

    override fun executeQuery(context: Context, query: String): SqlResult? = GalleryDatabase.getInstance(context).compileStatement(query)

    /**
     * The Callable is wrapped and its result is cast back to V. Because of type erasure this cast
     * is unchecked, so a wrong type only fails where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V> runInTransaction(context: Context, runnable: Callable<V>): V =
        GalleryDatabase.getInstance(context).runInTransaction(Callable {
            runnable.call()
        }) as V
}
