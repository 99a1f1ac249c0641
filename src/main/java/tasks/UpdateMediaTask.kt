package tasks

import android.content.Context
import app.story5.SignatureBatch
import com.selvovan.room.bean.story.StoryContent
import java.util.concurrent.Callable

/**
 * The retry of SignatureBatch's media update for the stories whose id matched no row: sets the
 * retrieve status to 1 and the date taken by full path, with no private or type filter. kind is
 * the variant number the batch passes (only 1, this by-path retry, is used). Returns the updated
 * row count; an SQLException propagates to the caller.
 */
class UpdateMediaTask(
    val batch: SignatureBatch,
    val kind: Int,
    val context: Context,
    val stories: List<StoryContent>,
) : Callable<Int> {

    override fun call(): Int {
        val stmt = batch.database.executeQuery(
            context,
            "UPDATE media SET storyRetrieveStatus = 1, date_taken = ? WHERE full_path = ?"
        ) ?: return 0
        var updated = 0
        try {
            for (story in stories) {
                stmt.bindLong(1, story.createTime)
                stmt.bindString(2, story.mediumPath)
                updated += stmt.executeUpdateDelete()
            }
        } finally {
            stmt.close()
        }
        return updated
    }
}
