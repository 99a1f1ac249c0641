package com.lanbetec.photo.component.artificial.story

import android.content.Context
import app.dispatch4.AlbumDao
import app.dispatch4.ImageStoryDao2
import app.media.query.MediaDao
import app.db.SqlQuery
import java.util.concurrent.Callable

/**
 * Where the story pipeline reads and writes its data: the DAOs of the gallery database, a
 * transaction around several writes, and a compiled statement for the queries the DAOs lack.
 */
interface StoryDataSource {
    fun getMediaDao(context: Context): AlbumDao

    fun getAlbumDao(context: Context): ImageStoryDao2

    fun getFileDao(context: Context): MediaDao

    fun <V> runInTransaction(context: Context, callable: Callable<V>): V

    fun rawQuery(context: Context, sql: String): SqlQuery
}
