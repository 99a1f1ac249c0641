/*
 * Exposes the GalleryDatabase singleton as a StoryDataSource. Each method fetches the instance for
 * the given context, then returns a DAO, runs a transaction or compiles a statement.
 */
package db

import android.content.Context
import com.lanbetec.photo.component.artificial.story.StoryDataSource
import app.dispatch4.AlbumDao
import app.dispatch4.ImageStoryDao2
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import app.media.query.MediaDao
import app.db.SqlQuery
import java.util.concurrent.Callable

class DatabaseProvider : StoryDataSource {

    /**
     * Despite its name, this method returns the album DAO.
     */
    override fun getMediaDao(context: Context): AlbumDao {
        return GalleryDatabase.getInstance(context).albumDao()
    }

    /**
     * This method returns the image story DAO.
     */
    override fun getAlbumDao(context: Context): ImageStoryDao2 {
        return GalleryDatabase.getInstance(context).imageStoryDao()
    }

    override fun getFileDao(context: Context): MediaDao {
        return GalleryDatabase.getInstance(context).mediaDao()
    }

    override fun <V> runInTransaction(context: Context, callable: Callable<V>): V {
        // The callable is wrapped and run inside a Room transaction, and the result is cast back
        // to V.
        return GalleryDatabase.getInstance(context).runInTransaction(Callable { callable.call() }) as V
    }

    override fun rawQuery(context: Context, sql: String): SqlQuery {
        return GalleryDatabase.getInstance(context).compileStatement(sql)
    }
}
