/*
 * Collects detection stories and per-path picture labels, then in flush attaches the labels,
 * builds a reduced lowercase label set with an inferred "person" tag, stores the results and
 * updates media status. Callers fill pendingStories directly and feed labels through addLabels,
 * which triggers flush once enough paths have labels. flush writes album rows through the album
 * DAO. If that fails, it retries with only the rows whose media ids still exist. It then runs a
 * ScanTask transaction and retries the failures that task returns with UpdateMediaTask.
 * finishedLatch lets another thread wait until a flush has finished.
 */
package app.story5

import tasks.UpdateMediaTask
import app.database.access.StoryDataStore
import app.errors.MediaItem
import android.content.Context
import android.database.SQLException
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.ImageTagMatcher
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import java.util.concurrent.CountDownLatch

class SignatureBatch(@JvmField val batchSize: Int, @JvmField val database: StoryDataStore, @JvmField val mContext: Context) {
    @JvmField
    val finishedLatch = CountDownLatch(1)

    @JvmField
    val pendingStories = ArrayList<StoryContent>()
    @JvmField
    val pendingLabels = LinkedHashMap<String, List<PictureAttribute>>()

    fun addLabels(filePath: String, labelList: List<PictureAttribute>) {
        pendingLabels.put(filePath, labelList)
        // With a batchSize of 20, the twentieth distinct path triggers flush, but only if stories
        // are already pending; otherwise labels keep accumulating and each later call checks
        // again.
        if (pendingLabels.size >= batchSize) {
            if (pendingStories.isNotEmpty()) {
                flush()
            }
        }
    }

    fun flush() {
        try {
        // Stories with uid -3 are dropped; stories with uid -1 are kept without labels.
        val finalStories = ArrayList<StoryContent>()
        for (story in pendingStories) {
            if (story.uid == -3L) continue

            if (story.uid != -1L) {
                val labels = pendingLabels.get(story.mediumPath)
                // A story whose path has no labels, or an empty list, is left out of everything
                // that follows, including the insert and the status update.
                if (labels.isNullOrEmpty()) continue
                story.setLabels(labels)
            }

            finalStories.add(story)
        }

        val characterStories = ArrayList<StoryContent>()
        for (story in finalStories) {
            var resultStory = story
            if (story.uid != -1L) {
                val labels = pendingLabels.get(story.mediumPath)
                if (!labels.isNullOrEmpty()) {
                    // Only a fixed set of object names survives. The match is case-sensitive, so a
                    // lowercase "person" would not pass.
                    val filterNotNull = labels.filter { label ->
                        label.name == "Person" || label.name == "Bicycle" || label.name == "Cake" || label.name == "Bird" || label.name == "Bear" ||
                                label.name == "Cat" || label.name == "Dog" || label.name == "Horse" || label.name == "Hot dog" ||
                                label.name == "Pizza" || label.name == "Motorcycle" || label.name == "Airplane" || label.name == "Train" ||
                                label.name == "Boat" || label.name == "Umbrella" || label.name == "Couch" || label.name == "Clock" ||
                                label.name == "Train" || label.name == "Book"
                    }

                    val filteredLabels = filterNotNull.map { PictureAttribute(it.name.lowercase(), it.score) }.toMutableList()
                    val namesList = filteredLabels.map { it.name }
                    // Add a person label when the tag matcher recognises one from the original labels.
                    if (!namesList.contains("person")) {
                        // The inference reads the full original label list. Two or more body tags
                        // add person at 0.95. Exactly one body tag plus any clothing tag adds it
                        // at 0.85. One body tag alone adds nothing.
                        val labelNames = labels.map { it.name }
                        val bodyTags = ImageTagMatcher.bodyTags
                        val clothingTags = ImageTagMatcher.clothingTags
                        if (ImageTagMatcher.containsAtLeastTwoTags(labelNames, bodyTags)) {
                            filteredLabels.add(PictureAttribute("person", 0.95f))
                        } else if (ImageTagMatcher.containsExactlyOneTag(labelNames, bodyTags) && ImageTagMatcher.containsAnyTag(labelNames, clothingTags)) {
                            filteredLabels.add(PictureAttribute("person", 0.85f))
                        }
                    }

                    val mediumPath = story.mediumPath
                    val mediumItem = MediaItem(story.mediumId, story.createTime, mediumPath)
                    // The factory builds a fresh story from the reduced labels, then the full
                    // original list is set on it, so both sets travel with the result.
                    resultStory = StoryContent.Factory.create(mediumItem, ArrayList(filteredLabels))
                    resultStory.setLabels(labels)
                }
            }
            characterStories.add(resultStory)
        }

        // Only stories with a non-negative uid are written. The uid -1 entries kept earlier
        // therefore reach the status update but not the album table.
        val insertable = characterStories.filter { it.uid > -1L }
        try {
            database.getAlbumDao(mContext).insertItems(insertable)
        } catch (e1: SQLException) {
            // On a failed batch insert, the medium ids are checked against the media table and the
            // insert is retried once with only the ids found there; a second failure is logged and
            // the rows are dropped.
            val mutableList = insertable.map { it.mediumId }
            val existingIds = database.getMediaDao(mContext).queryByIds(ArrayList(mutableList))
            val filtered = insertable.filter { it.mediumId in existingIds }
            try {
                database.getAlbumDao(mContext).insertItems(filtered)
            } catch (e2: SQLException) {
                PictureStoryManager.logError("insertFallback, insertItems failed", e2)
            }
        }

        if (PictureStoryManager.loggingEnabled) {
            for (story in insertable) {
                val mediumPath = story.mediumPath
                val allLabels = story.allLabels
                val msg = "Signature: path = $mediumPath, createTime = " + story.createTime +
                        ",allObjects = " + story.allObjects + ", allLabels = " + allLabels
                PictureStoryManager.logDebug("ImageTag", msg)
            }
        }

        val updateMedia = ArrayList(characterStories.filter { it.mediumId > 0L })
        var fallbackList = emptyList<StoryContent>()
        // Any exception from the transaction is logged and treated as zero successes with no
        // failures, so the fallback step below is skipped.
        val resultPair = try {
            database.runInTransaction(mContext, ScanTask(this, mContext, updateMedia))
        } catch (e1: Exception) {
            PictureStoryManager.logError("updateMediaByTransaction, runInTransaction failed", e1)
            Pair(0, fallbackList)
        }

        val transactionFailures = resultPair.second
        if (transactionFailures.isNotEmpty()) {
            try {
                database.runInTransaction(mContext, UpdateMediaTask(this, 1, mContext, transactionFailures))
            } catch (e1: SQLException) {
                PictureStoryManager.logError("updateMediaFallback failed", e1)
            }
        }

        // For example, 8 updated in the transaction plus 2 failures handed to the fallback reports
        // 10, whether or not the fallback succeeded.
        val transactionSuccessCount = resultPair.first + transactionFailures.size
        val totalSuccessCount = characterStories.size
        val msg = totalSuccessCount.toString() + ",update medium status count = " + transactionSuccessCount
        PictureStoryManager.logDebug("sampledev", "on signature store process end, insert signature count = $msg")

        characterStories.size
        } finally {
        // Waiters are released even if an exception escaped the steps above.
        finishedLatch.countDown()
        }
    }
}
