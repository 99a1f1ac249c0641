package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.gallery.model.Favorite

// Names that ActionLambda kind 12 reads. Only the kept-out MediumDeleteDao (second copy of the
// favorites DAO; FavoritesDaoImpl is built) passes that kind.

/** The favorites DAO, as the kept-out MediumDeleteDao copy named it: the built FavoritesDaoImpl. */
typealias MediaDeleteDao = FavoritesDaoImpl

/** Removes favorites rows by id inside a connection the caller holds (the copy's delete adapter). */
class FavoriteRowDeleter {
    private val adapter = object : EntityDeleteOrUpdateAdapter<Favorite>() {
        override fun createQuery(): String = "DELETE FROM `favorites` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Favorite) {
            val id = entity.id
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
        }
    }

    /** Deletes the row of [favorite]; a favorite without an id matches no row. */
    fun deleteBatch(connection: SQLiteConnection, favorite: Favorite): Int = adapter.handle(connection, favorite)
}

/** The delete adapter of the favorites table, which the built DAO does not hold. */
val FavoritesDaoImpl.deleter: FavoriteRowDeleter
    get() = FavoriteRowDeleter()
