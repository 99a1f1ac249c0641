package com.lanbetec.photo.component.artificial.story

import android.content.Context
import androidx.sqlite.db.SupportSQLiteStatement as SqlResult
import app.dispatch4.PictureSignatureDao
import stories.StoryDao
import app.media.query.MediaDao
import java.util.concurrent.Callable

/**
 * The data access that the story queries run against: the media, signature and story DAOs, raw
 * SQL, and a transaction.
 */
interface QueryEnvironment {
    fun getMediaDao(context: Context): MediaDao

    fun getAlbumDao(context: Context): PictureSignatureDao

    fun getFileDao(context: Context): StoryDao

    fun executeQuery(context: Context, query: String): SqlResult?

    fun <V> runInTransaction(context: Context, runnable: Callable<V>): V
}
