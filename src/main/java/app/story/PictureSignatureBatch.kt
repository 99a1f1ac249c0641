/*
 * Collects object labels per media path alongside pending picture signatures, and turns them into
 * stored signatures and media status updates. addLabels records labels. Once the batch size is
 * reached while stories are waiting, it calls flushBatch and then clears both buffers. Nothing
 * here adds to pendingStories, so callers fill it directly. flushBatch attaches labels, keeps a
 * fixed set of object names and may add a derived person tag. It then inserts through the
 * signature DAO with a narrower retry, updates media in two transactions and releases doneLatch.
 */
package app.story

import android.content.Context
import android.database.SQLException
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.PictureSignature
import com.lanbetec.photo.component.artificial.story.LabelMatcher
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import kotlin.Pair
import media.MediaKey
import storage.StoryRepository

class PictureSignatureBatch(
    @JvmField val batchSize: Int,
    @JvmField val repository: StoryRepository,
    @JvmField val context: Context
) {
    /**
     * Keyed by media path in insertion order. A second list for the same path replaces the first
     * without growing the size that triggers a flush.
     */
    @JvmField
    val pendingLabels = LinkedHashMap<String, List<PictureAttribute>>()
    @JvmField
    val doneLatch = CountDownLatch(1)
    @JvmField
    val pendingStories = ArrayList<PictureSignature>()

    fun flushBatch() {
        try {
        // Attach pending labels
        val filtered = pendingStories.mapNotNull { story ->
            val id = story.uid
            // A uid of -3 drops the signature, and -1 keeps it unchanged without labels. Any other
            // uid needs a non-empty label list for its path, or it is dropped.
            if (id == -3L) return@mapNotNull null
            if (id != -1L) {
                val labels = pendingLabels[story.mediumPath] ?: return@mapNotNull null
                if (labels.isEmpty()) return@mapNotNull null
                story.setLabels(labels)
            }
            story
        }

        val updated = filtered.map { story ->
            if (story.uid == -1L) {
                story
            } else {
                val path = story.mediumPath
                val labels = pendingLabels[path]
                if (labels == null || labels.isEmpty()) {
                    story
                } else {
                    // Exact, case-sensitive name match: "Dog" passes, but "dog" or "Dogs" do not.
                    val filteredLabels = labels.filter { label ->
                        label.name == "Person" ||
                                label.name == "Bicycle" ||
                                label.name == "Cake" ||
                                label.name == "Bird" ||
                                label.name == "Bear" ||
                                label.name == "Cat" ||
                                label.name == "Dog" ||
                                label.name == "Horse" ||
                                label.name == "Hot dog" ||
                                label.name == "Pizza" ||
                                label.name == "Motorcycle" ||
                                label.name == "Airplane" ||
                                label.name == "Train" ||
                                label.name == "Boat" ||
                                label.name == "Umbrella" ||
                                label.name == "Couch" ||
                                label.name == "Clock" ||
                                label.name == "Train" ||
                                label.name == "Book"
                    }
                    val modifiedLabels = filteredLabels.map { label ->
                        val p = PictureAttribute(
                            label.name.lowercase(),
                            label.score)
                        p
                    }
                    val tags = modifiedLabels.toMutableList()
                    val tagNames = tags.map { label -> label.name }
                    // A person tag is derived only when none survived the name filter, and the
                    // checks use every original label name. Two primary hits give 0.95. One
                    // primary hit plus a secondary one gives 0.85. Otherwise nothing is added.
                    if (!tagNames.contains("person")) {
                        val primary = LabelMatcher.primaryLabels
                        val secondary = LabelMatcher.secondaryLabels
                        val labelNames = labels.map { label -> label.name }
                        if (LabelMatcher.hasTwoParts(labelNames, primary)) {
                            tags.add(
                                PictureAttribute(
                                    "person",
                                    0.95f,
                                )
                            )
                        } else if (LabelMatcher.hasOnePart(labels.map { label -> label.name }, primary) && LabelMatcher.hasDecorate(labels.map { label -> label.name }, secondary)) {
                            tags.add(
                                PictureAttribute(
                                    "person",
                                    0.85F,
                                )
                            )
                        }
                    }
                    // Builds a new signature from the filtered tags, then attaches the full
                    // unfiltered label list to it.
                    val item = PictureSignature.Factory.create(MediaKey(story.mediumId, story.createTime, path), tags)
                    item.setLabels(labels)
                    item
                }
            }
        }

        val context = context
        val updatedData = ArrayList(updated)
        // Entries with uid -1 are left out of the insert, but still reach the medium status update
        // if their mediumId is positive.
        val validData = updatedData.filter { it.uid > -1L }

        // Insert signatures; on failure retry with the entries whose media still exist
        try {
            repository.signatureDao(context).insertItems(validData)
        } catch (e: SQLException) {
            // Keeps only entries whose mediumId the medium DAO reports as existing, and tries the
            // insert once more. A second failure is logged and the flush continues.
            val inserted = repository.mediumDao(context).findExistingIds(validData.map { it.mediumId })
            val missingData = validData.filter { it.mediumId in inserted }
            try {
                repository.signatureDao(context).insertItems(missingData)
            } catch (e: SQLException) {
                PictureStoryManager.logException("insertFallback, insertItems failed", e)
            }
        }
        if (PictureStoryManager.loggingEnabled) {
            validData.forEach { story ->
                PictureStoryManager.logMessage("ImageTag", "Signature: path = " + story.mediumPath + ", createTime = " + story.createTime + ",allObjects = "
                        + story.allObjects + ", allLabels = " + story.allLabels)
            }
        }

        // Update medium status
        val idsToUpdate = updatedData.filter { it.mediumId > 0L }
        // The transaction is expected to return a count and a list of signatures for a second
        // pass. Any exception yields 0 and an empty list, which skips that pass.
        val (count, valuedData) = try {
            repository.runInTransaction(context, StoryMediaUpdateTask(this, context, idsToUpdate)) as Pair<Int, List<PictureSignature>>
        } catch (e: Exception) {
            PictureStoryManager.logException("updateMediaByTransaction, runInTransaction failed", e)
            0 to emptyList<PictureSignature>()
        }

        // Fallback save
        if (valuedData.isNotEmpty()) {
            // The result is discarded and only SQLException is caught. Other exceptions leave
            // flushBatch, though the finally block still releases doneLatch.
            try {
                (repository.runInTransaction(context, StoryTransactionUpdateTask(this, context, valuedData)) as Number).toInt()
            } catch (e: SQLException) {
                PictureStoryManager.logException("updateMediaFallback failed", e)
            }
        }
        // For example, 3 media updated in the first transaction plus 2 handed to the fallback give
        // 5.
        val totalUpdated = count + valuedData.size
        PictureStoryManager.logMessage("sigtrace", "on signature store process end, insert signature count = " + updated.size + ",update medium status count = " + totalUpdated)
        } finally {
            doneLatch.countDown()
        }
    }

    fun addLabels(filePath: String, labelList: List<PictureAttribute>) {
        pendingLabels[filePath] = labelList
        // With batchSize 3, labels for a third distinct path trigger a flush if any story is
        // pending. Otherwise labels keep accumulating until a later call finds stories. If
        // flushBatch throws, the clears are skipped.
        if (pendingLabels.size >= batchSize && pendingStories.isNotEmpty()) {
            flushBatch()
            pendingLabels.clear()
            pendingStories.clear()
        }
    }
}
