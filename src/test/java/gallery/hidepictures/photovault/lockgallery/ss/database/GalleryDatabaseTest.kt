/*
 * Exercises gallery.db's DAOs under Robolectric: media rows and their flags, favourites, labelled
 * picture signatures, stories, and the opening of an old version-2 file. Every test body goes
 * through offMain, which clears the cached GalleryDatabase instance and runs the body on a worker
 * thread. It then joins that thread and rethrows any failure on the test thread. Each test gets
 * the database through GalleryDatabase.getInstance and checks what the queries return for a few
 * rows it inserts itself.
 */
package gallery.hidepictures.photovault.lockgallery.ss.database

import android.database.sqlite.SQLiteDatabase
import app.gallery.model.Favorite
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** gallery.db, which holds the media rows behind the albums, the favourites and the taken dates. */
@RunWith(RobolectricTestRunner::class)
class GalleryDatabaseTest {

    /**
     * Room refuses queries on the main thread, as the app runs them off it; each test opens the
     * database anew, in its own files.
     */
    private fun offMain(body: () -> Unit) {
        // Clearing the instance first makes getInstance build a new database object for this body
        // rather than hand back the previous test's.
        GalleryDatabase.instance = null
        var failure: Throwable? = null
        // A throwable from the body is caught on the worker and rethrown after join, so a failed
        // assertion fails the test rather than just ending the thread.
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    @Test
    fun mediaRowsKeepTheirFolderTypeAndFlags() = offMain {
        val db = GalleryDatabase.getInstance(RuntimeEnvironment.getApplication())
        val media = db.mediaDao()
        media.insertMedium(Medium(null, "a.jpg", "/s/DCIM/a.jpg", "/s/DCIM", 10L, 20L, 5L, 1, 0, false))
        media.insertMedium(Medium(null, "b.mp4", "/s/DCIM/b.mp4", "/s/DCIM", 11L, 21L, 7L, 2, 3, false))
        // Only c.jpg passes the extra 99L argument, and it is the one row getDeletedMedia returns;
        // the other two rows leave it at its default.
        media.insertMedium(Medium(null, "c.jpg", "/s/Pic/c.jpg", "/s/Pic", 12L, 22L, 9L, 1, 0, false, 99L))
        assertEquals(listOf("/s/Pic/c.jpg"), media.getDeletedMedia().map { it.path })
        // Paths match whatever their case, as on the shared storage.
        media.updateFlag("/S/DCIM/A.JPG", true)
        assertEquals(listOf("/s/DCIM/a.jpg"), media.getFavoriteMedia().map { it.path })
        // Folder /s/DCIM with type 2 matches b.mp4 only: a.jpg is type 1, and c.jpg is in /s/Pic.
        assertEquals(1, media.getMediaByFilter(listOf("/s/DCIM"), listOf(2)).size)

        val favorites = db.favoritesDao()
        favorites.insert(Favorite("/s/DCIM/a.jpg", "a.jpg", "/s/DCIM"))
        // The favourites table matches regardless of case too, so a path differing in letter case
        // is still found, while b.mp4, never inserted there, is not.
        assertTrue(favorites.isFavorite("/S/dcim/A.jpg"))
        assertFalse(favorites.isFavorite("/s/DCIM/b.mp4"))
    }

    /** The stories pick their photos from the labelled signatures, by label and taken time. */
    @Test
    fun pictureSignaturesAreFoundByLabelWithinTheirTimes() = offMain {
        val db = GalleryDatabase.getInstance(RuntimeEnvironment.getApplication())
        val media = db.mediaDao()
        for (name in listOf("a", "b", "c")) {
            media.insertMedium(Medium(null, "$name.jpg", "/s/DCIM/$name.jpg", "/s/DCIM", 10L, 20L, 5L, 1, 0, false))
        }
        fun picture(id: Long, time: Long, vararg labels: String) = StoryContent(0L, id, "/s/DCIM/$id.jpg", time,
            allLabels = labels.map { PictureAttribute(it, 0.9f) })
        val signatures = db.pictureSignatureDao()
        // Four rows, two with id 2: id 1 at 200 with cat and dog, id 2 at 100 with dog, id 3 at
        // 900 with dog, and id 2 again at 150 with cat only.
        signatures.insertAll(arrayListOf(picture(1, 200, "cat", "dog"), picture(2, 100, "dog"), picture(3, 900, "dog"), picture(2, 150, "cat")))
        // Trace for dog between 50 and 500: the row at 900 is out of range and the row at 150 has
        // no dog label, leaving 100 and 200, which come back in ascending time order.
        val found = signatures.queryByObjectAndTime(50, 500, 0, "dog")!!
        assertEquals(listOf(100L, 200L), found.map { it.createTime })
        // Each row's labels come back in the order they were stored.
        assertEquals(listOf(listOf("dog"), listOf("cat", "dog")), found.map { row -> row.allLabels.map { it.name } })
    }

    /** The story maker counts and replaces a day's stories before storing new ones; a favourite is listed. */
    @Test
    fun storiesOfADayAreReplacedAndAFavouriteIsListed() = offMain {
        val stories = GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).storyDao()
        fun story(storyId: Int, matchDate: Long) = ImageStory(id = 0L, storyId = storyId, createTime = 100L + storyId,
            matchDate = matchDate, priority = 0, primaryCategory = 0, secondaryCategory = 0, title = "s$storyId",
            materialList = mutableListOf("/s/DCIM/a.jpg", "/s/DCIM/b.jpg"), playList = mutableListOf("/s/DCIM/a.jpg"),
            musicKey = "m", cover = "/s/DCIM/a.jpg", recommendStatus = 0, recommendedDate = 0L, generation = 1,
            isFavorite = 0, titleLocation = 0, extra = "")
        // insertStories returns the new row ids in list order, so ids[2] is story 7's row.
        val ids = stories.insertStories(listOf(story(5, 20L), story(6, 20L), story(7, 30L)))
        // Stories 5 and 6 are on match date 20, 9 has no row, and 7 is on date 30, so the count is
        // 2.
        assertEquals(2, stories.countStoriesOnMatchDate(20L, listOf(5, 6, 9)))
        // deleteByStoryIds returns the number of rows removed: one, for story 5.
        assertEquals(1, stories.deleteByStoryIds(listOf(5)))
        assertEquals(listOf(6), stories.getStoriesByDate(20L).map { it.storyId })
        assertEquals(listOf("/s/DCIM/a.jpg", "/s/DCIM/b.jpg"), stories.getStoryById(ids[2])!!.materialList)
        // After this update on story 7's row, it is the one story getFavoriteStories lists.
        stories.updateStoryTimes(1, 500L, ids[2])
        assertEquals(listOf(7), stories.getFavoriteStories().map { it.storyId })
    }

    @Test
    fun anOldVersionTwoFileKeepsItsRowsThroughTheMigrations() = offMain {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("gallery.db")
        file.parentFile!!.mkdirs()
        // The old file is built with plain SQLite, so Room meets a database it did not create.
        val old = SQLiteDatabase.openOrCreateDatabase(file, null)
        // The statements lay down the version-2 tables and indices, the identity row Room keeps in
        // room_master_table, and one media row.
        listOf(
            "CREATE TABLE `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL, `always_show` INTEGER NOT NULL)",
            "CREATE TABLE `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `original_full_path` TEXT NOT NULL, `folder_id` INTEGER, `parentKey` INTEGER)",
            "CREATE UNIQUE INDEX `index_media_full_path` ON `media` (`full_path`)",
            "CREATE TABLE `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)",
            "CREATE TABLE `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX `index_date_takens_full_path` ON `date_takens` (`full_path`)",
            "CREATE TABLE `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)",
            "CREATE UNIQUE INDEX `index_favorites_full_path` ON `favorites` (`full_path`)",
            "CREATE TABLE `private_folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `thumbnail` TEXT NOT NULL, `name` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)",
            "CREATE TABLE `similar_photo_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `size` INTEGER NOT NULL, `group_id` INTEGER NOT NULL)",
            "CREATE TABLE `arrange_delete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT, `path` TEXT NOT NULL, `lastAddTime` INTEGER, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)",
            "CREATE TABLE `directories_create` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createDirectoryPath` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `otherValueStr` TEXT, `otherValueStr1` TEXT, `otherValueStr2` TEXT, `otherValueInt` INTEGER NOT NULL, `otherValueInt1` INTEGER NOT NULL, `otherValueInt2` INTEGER NOT NULL, `otherValueLong` INTEGER NOT NULL)",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c7a278c1fed6ff5925d738883b43639')",
            "INSERT INTO media (filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, is_private, original_full_path) VALUES ('old.jpg', '/s/Old/old.jpg', '/s/Old', 1, 2, 3, 1, 0, 0, 0, 0, '')"
        ).forEach { old.execSQL(it) }
        // setVersion writes the user_version that Room reads on open to choose which migrations to
        // run, here starting from 2.
        old.version = 2
        // The handle is closed so that Room opens the file on its own.
        old.close()

        // This first query opens gallery.db through Room, which runs the migrations before the
        // rows are read back.
        val media = GalleryDatabase.getInstance(context).mediaDao().getAllMedia()
        assertEquals(listOf("/s/Old/old.jpg"), media.map { it.path })
        // The version-2 media table has no column for seenTime, so the old row reads 0 once the
        // migrations have added it.
        assertEquals(0L, media[0].seenTime)
    }
}
