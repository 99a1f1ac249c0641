package storage

import android.content.Context
import app.dispatch4.PictureSignatureDao
import app.media.query.MediaDao
import com.lanbetec.photo.component.artificial.story.QueryEnvironment
import stories.StoryDao

/**
 * The story database as the story inserter and the signature batches reach it: the same DAOs
 * that [QueryEnvironment] hands out, under the names these callers use. An implementation of
 * QueryEnvironment becomes a StoryRepository by naming this interface instead.
 */
interface StoryRepository : QueryEnvironment {
    /** The `image_story` table. */
    fun storyDao(context: Context): StoryDao = getFileDao(context)

    /** The `picture_signature` table, one row per analysed photo. */
    fun signatureDao(context: Context): PictureSignatureDao = getAlbumDao(context)

    /** The `media` table that the signatures point into. */
    fun mediumDao(context: Context): MediaDao = getMediaDao(context)
}
