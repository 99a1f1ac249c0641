/*
 * Finds groups of near-duplicate images in the media list, or skips the work when a key built from
 * every path and modified time matches the one saved under "clean_data". When a scan runs, the
 * media is split into chunks of 500 and each chunk goes to a SimilarScanTask on the model's
 * executor. The tasks share a concurrent fingerprint cache loaded from disk, a synchronized result
 * list and an atomic counter. A latch holds this coroutine until the tasks are done. The results
 * are then sorted, grouped by hash distance, saved, and handed to SimilarScanResultHandler, and
 * the fingerprint cache is written back.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import app.feedback.CleanItem
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaComparator
import app.gallery.model.SimilarPhoto
import app.dispatch7.mediaScannerEntryDB
import app.deferred.MediaDatabase
import similar.ImageFingerprint
import gallery.hidepictures.photovault.lockgallery.biz.clean.LoveBrush2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import kotlinx.coroutines.CoroutineScope
import listeners.DismissClickListener
import app.util3.ListChunker
import logging.Logger2
import np.NPFog
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * A suspend function object over the given media and model, run with a CoroutineScope that is
 * passed on to the result handler.
 */
internal class CLeanModelInitUIFlow6Closure1x1(
    private val mediaList: ArrayList<Medium>,
    private val model: CLeanModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        // Any change to a path or modified time, or to the order of the list, changes this list
        // hash and so forces a rescan.
        val currentKey = mediaList.mapTo(mutableListOf()) { it.path + it.modified }.hashCode().toString()
        val savedKey = MediaDatabase.getInstance(model.context).prefs.getString("clean_data", "") ?: ""

        // When shouldShowUpdate is true the check at the next branch fails too, so the cache file
        // is removed here and a full scan follows.
        if (CLeanModel.shouldShowUpdate(model)) {
            // Remove the cache file stored for this key
            val cache = model.utils.cacheFolder
            val file = File(cache.dir, model.cleanKeyName.hashCode().toString())
            val now = System.currentTimeMillis()
            file.setLastModified(now)
            cache.lastUsageDates.put(file, now)
            file.delete()
        }

        if (!CLeanModel.shouldShowUpdate(model) && currentKey == savedKey) {
            // Reuses an existing type-1 header so that repeated runs do not add a second one;
            // sections are only added while holding the model's lock.
            val howToItem = model.sections.firstOrNull { it.type == 1 }
            if (howToItem == null) {
                val loadingItem = CleanItem(2131886671, 2131886284, Triple(0, 0L, ArrayList<Any>()))
                synchronized(model) { model.sections.add(loadingItem) }
                loadingItem.type = 1
                loadingItem.loading = true
                model.headerLiveData.postValue(loadingItem)
            } else {
                howToItem.loading = true
                model.headerLiveData.postValue(howToItem)
            }
            model.loadingLiveData.postValue(true)
        } else {
            model.prefs.value.edit().putBoolean(model.fixedKeyName, true).apply()

            val loadingItem = CleanItem(2131886671, 2131886284)
            loadingItem.loading = false
            model.headerLiveData.postValue(loadingItem)

            Logger2.log("dataHs = $currentKey")

            val findSimilar = SimilarScanResultHandler(model, currentKey, scope, mediaList)

            // With no saved data the shared cache starts empty.
            val savedJson = model.utils.load(model.cleanKeyName) ?: JSONObject()

            val fingerprintCache = ConcurrentHashMap<String, String>()
            val saveKeyIter = savedJson.keys()
            while (saveKeyIter.hasNext()) {
                val k = saveKeyIter.next()
                fingerprintCache[k] = savedJson.optString(k)
            }

            val chunkSize = 500
            val chunks = ListChunker.partitionByCount(chunkSize, mediaList)
            // One count per chunk; each task receives the latch, and the wait below holds until it
            // reaches zero.
            val latch = CountDownLatch(chunks.size)
            val results = Collections.synchronizedList(ArrayList<ImageFingerprint>())

            // Step handed to the tasks: 1000 items give 20, while a list of 30 gives 30 because it
            // is under 50.
            val progressStep = if (mediaList.size >= 50) mediaList.size / 50 else mediaList.size
            val progressCounter = AtomicInteger(0)

            chunks.forEach { chunk ->
                model.executor.execute(
                    SimilarScanTask(chunk, latch, model, fingerprintCache, results, progressStep, progressCounter)
                )
            }

            var totalSize = 0L
            try {
                // This blocks the coroutine's thread; if the wait throws, the error is reported
                // and grouping goes on with whatever results are present.
                latch.await()
            } catch (e: Throwable) {
                CrashReporter.get().recordException(e)
            }

            if (results.size > 1) {
                // Grouping below is greedy in list order, so this sort decides which fingerprint
                // leads each group.
                results.sortWith(MediaComparator(0))
            }

            // When the model is cleared, no grouping happens and an empty item with zero groups
            // and zero bytes is used.
            val mediaAll: CleanItem = if (!model.cleared) {
                // The count scanned by the tasks seeds the listener, whose base is added to every
                // progress value posted below.
                val scannedCount = progressCounter.get()
                val state = model.cancelState.value
                val listener = DismissClickListener(scannedCount, model)
                val context = model.context

                // A cancelled scan hands back the item built so far without saving groups
                run scan@{
                    val allResults = ArrayList<SimilarPhoto>()
                    val allSections = ArrayList<Any>()
                    val resultItem = CleanItem(2131886671, 2131886284, Triple(0, 0L, allSections))

                    val total = results.size
                    var lastProgress = 0
                    var pairCount = 0

                    var i = 0
                    // Greedy clustering: each remaining fingerprint starts a group, and later
                    // matches are removed from results so that they never start or join another
                    // group. total is fixed at the start while results shrinks, so later indices
                    // return null from getOrNull and are skipped.
                    while (i < total) {
                        if (state.cancelled) return@scan resultItem
                        val first = results.getOrNull(i)
                        if (first != null) {
                            val pairItems = ArrayList<ImageFingerprint>()
                            pairItems.add(first)

                            var j = i + 1
                            while (j < results.size) {
                                if (state.cancelled) return@scan resultItem
                                val second = results.getOrNull(j) ?: continue
                                val firstHash = first.hash
                                val secondHash = second.hash
                                var similar = false
                                // A null hash or a length mismatch leaves the pair not similar.
                                // Each candidate is compared only with the group's first item.
                                if (firstHash != null && secondHash != null && firstHash.length == secondHash.length) {
                                    // Hashes count as similar when fewer than 8 characters differ
                                    similar = try {
                                        var diffCount = 0
                                        var k = 0
                                        // Counting stops once 8 differences are found. For
                                        // example, "abcdef" against "abcxyz" gives 3 differences,
                                        // so the pair is similar.
                                        while (k < firstHash.length && diffCount < 8) {
                                            if (firstHash[k] != secondHash[k]) {
                                                diffCount++
                                            }
                                            k++
                                        }
                                        diffCount < 8
                                    } catch (e: Exception) {
                                        false
                                    }
                                }
                                if (similar) {
                                    pairItems.add(second)
                                    results.remove(second)
                                    // Removing shifts the next element into index j, so j steps
                                    // back to look at it again.
                                    j--
                                }
                                j++
                            }

                            // Groups of one are dropped, and pairCount numbers the kept groups
                            // from 1.
                            if (pairItems.size > 1) {
                                pairCount++
                                val similarText = context.getString(NPFog.d(2126241053), pairCount.toString())
                                val mediaGroup = ArrayList<Medium>()
                                val hashGroup = ArrayList<Int>()

                                for (fp in pairItems) {
                                    if (state.cancelled) return@scan resultItem
                                    val f = File(fp.path)
                                    // The bytes of every grouped file add up into the total
                                    // reported on the final item.
                                    totalSize += f.length()
                                    val medium = Medium(
                                        null, f.name, f.absolutePath, f.parent,
                                        f.lastModified(), f.lastModified(),
                                        f.length(), 1, 0, false,
                                        0L, false, f.absolutePath,
                                        null, similarText.hashCode()
                                    )
                                    allResults.add(SimilarPhoto(null, f.name, f.absolutePath, f.lastModified(), f.length(), pairCount))
                                    hashGroup.add(medium.path.hashCode())
                                    mediaGroup.add(medium)
                                }

                                if (mediaGroup.size > 1) {
                                    mediaGroup.sortWith(compareByDescending { it.size }) // as media.helpers.SortComparator(2): largest first
                                }

                                // Each group is added flat: a section header holding the path
                                // hashes, followed by its media.
                                val sectionGroup = ArrayList<Any>()
                                sectionGroup.add(ThumbnailSection(similarText, hashGroup))
                                sectionGroup.addAll(mediaGroup)

                                allSections.addAll(sectionGroup)
                            }

                            // Float division gives a value from 0 to 50 as i moves through the
                            // shrinking list. For example, with 100 results and i = 40 this is 50
                            // × 0.6 = 30.
                            val progress = (50 * (1.0f - (results.size - i) / (results.size * 1.0f))).toInt()
                            if (lastProgress != progress) {
                                Logger2.verbose("similar,findSimilar:$progress")
                                val newProgress = progress + listener.base
                                val working = listener.owner as CLeanModel
                                // Posted values are capped at 99, and the same value goes to the
                                // LiveData, LoveBrush2 and the event bus.
                                if (newProgress >= 99) {
                                    working.progressLiveData.postValue(99)
                                    LoveBrush2.state.value = 99
                                    LiveEventBus.get().with("event_similar_photo_scan_progress").post(99)
                                } else {
                                    working.progressLiveData.postValue(newProgress)
                                    LoveBrush2.state.value = newProgress
                                    LiveEventBus.get().with("event_similar_photo_scan_progress").post(newProgress)
                                }
                            }
                            // Only a change in progress is posted, which avoids flooding observers
                            // with repeated values.
                            lastProgress = progress
                        }
                        i++
                    }

                    // This is reached only when the scan was not cancelled, so a partial scan
                    // never saves groups.
                    context.mediaScannerEntryDB.saveSimilar(allResults)
                    CleanItem(2131886671, 2131886284, Triple(pairCount, totalSize, allSections))
                }
            } else {
                CleanItem(2131886671, 2131886284, Triple(0, 0L, ArrayList<Any>()))
            }

            // The cache map may hold entries added by the tasks, so the whole map is written out,
            // replacing the old file.
            val newJson = JSONObject()
            for ((key, value) in fingerprintCache) {
                newJson.put(key, value)
            }
            // Remove the cache file stored for this key before writing the new data
            val cache = model.utils.cacheFolder
            val file = File(cache.dir, model.cleanKeyName.hashCode().toString())
            val now = System.currentTimeMillis()
            file.setLastModified(now)
            cache.lastUsageDates.put(file, now)
            file.delete()
            model.utils.save(model.cleanKeyName, newJson)

            // Both the empty item and the grouped item go to the same handler.
            findSimilar(mediaAll)
        }
        // Logged on both paths, including the quick path that skips the scan.
        Logger2.log("similar time :" + (System.currentTimeMillis() - startTime))
    }
}
