package app.story5

import android.content.Context
import android.database.SQLException
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.process.processor.DetectProcessor
import com.selvovan.room.bean.story.StoryContent
import java.util.concurrent.Callable

/**
 * Writes the retrieve status and date taken of each story's media row, matched by media id, inside
 * the batch's transaction. Returns Pair(updated row count, unmatched stories that have a path),
 * which SignatureBatch retries by path.
 */
class ScanTask(
    val batch: SignatureBatch,
    val context: Context,
    val stories: List<StoryContent>,
) : Callable<Pair<Int, List<StoryContent>>> {

    override fun call(): Pair<Int, List<StoryContent>> {
        var updated = 0
        val invalid = ArrayList<StoryContent>()
        // An empty type list gives "in ()", which matches no row.
        val types = DetectProcessor.SUPPORTED_TYPES.joinToString(",")
        val stmt = batch.database.executeQuery(
            context,
            "UPDATE media SET storyRetrieveStatus = ?, date_taken = ? WHERE id = ? AND is_private = 0 AND type in ($types)"
        ) ?: return Pair(0, invalid)
        try {
        for (story in stories) {
            // uid -2 marks the media with status 2 (not a story picture), any other uid with 1.
            stmt.bindLong(1, if (story.uid == -2L) 2L else 1L)
            stmt.bindLong(2, story.createTime)
            stmt.bindLong(3, story.mediumId)
            // A failed update counts as 0 rows, so the story goes to the retry list instead of
            // aborting the batch.
            val rows = try {
                stmt.executeUpdateDelete()
            } catch (e: SQLException) {
                PictureStoryManager.logError("updateMediaByTransaction failed", e)
                0
            }
            val path = story.mediumPath
            if (rows > 0) {
                updated += rows
            } else if (path.isNotEmpty()) {
                invalid.add(story)
            }
            if (PictureStoryManager.loggingEnabled && story.uid == -2L) {
                PictureStoryManager.logMessage("youwei", "path = $path is invalid,maybe is a screenshot.")
            }
        }
        } finally {
            stmt.close()
        }
        return Pair(updated, invalid)
    }
}
