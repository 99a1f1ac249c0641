/*
 * Fills in taken dates, EXIF GPS coordinates and city names for stored media, writes the results
 * back and then posts a refresh event. refreshMediaMetadata works in chunks that share one
 * taken-date map. Each medium runs readLocationFromExif before resolveAddress, because the second
 * step reads the hasLocation value and coordinates the first one sets. Both hasLocation and
 * has_address use 0 for not processed, 1 for found and 2 for none, so later runs skip finished
 * items. scanning keeps refreshMediaMetadataOnce from overlapping itself.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import android.text.TextUtils
import app.deferred.MediaDatabase
import entities.DateTakenEntity
import app.events.ErrorLogger
import app.exif.ExifReader
import app.util3.ListChunker
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * compareAndSet lets one run through at a time; other callers return at once instead of waiting.
 */
val scanning = AtomicBoolean(false)

/**
 * Converts an EXIF rational triple to signed decimal degrees. For example, "40/1,26/1,4614/100"
 * with ref "N" gives 40 + 26/60 + 46.14/3600 ≈ 40.446, and ref "S" or "W" makes the value
 * negative. A missing part or non-numeric text gives 0f.
 */
fun parseGpsCoordinate(coordinate: String, ref: String): Float {
    return try {
        // Degrees, minutes and seconds are each stored as "numerator/denominator"
        val parts = coordinate.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val degreeParts = parts[0].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val degrees = degreeParts[0].trim().toDouble() / degreeParts[1].trim().toDouble()
        val minuteParts = parts[1].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val minutes = minuteParts[0].trim().toDouble() / minuteParts[1].trim().toDouble()
        val secondParts = parts[2].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val seconds = secondParts[0].trim().toDouble() / secondParts[1].trim().toDouble()
        var result = degrees + (minutes / 60) + (seconds / 3600)
        if (TextUtils.equals(ref, "S") || TextUtils.equals(ref, "W")) {
            result = -result
        }
        result.toFloat()
    } catch (e: Exception) {
        0f
    }
}

/**
 * If loading fails, the run goes on with an empty list, so nothing is updated and no event is
 * posted.
 */
fun refreshMediaMetadata() {
    // Read meta data
    val context = App.getAppContext()
    val media = try {
        MediaDatabase.getMediaDao(context).getAllMedia()
    } catch (e: Exception) {
        ErrorLogger.log(e)
        emptyList()
    }
    if (media.isNotEmpty()) {
        // Each chunk of up to 900 items gets its own updateMedia call, so a failure in one chunk
        // does not discard the others.
        val mediaChunks = media.chunked(900)

        // Taken-date cache loaded once and shared by all chunks
        val dirtyCache = SortHelper(context).getDateTakenMap()

        for (mediaList in mediaChunks) {
            val mediaDao = MediaDatabase.getMediaDao(context)
            val list = try {
                // fillTakenDates mutates the items and returns the same ones. If it fails, it
                // returns an empty list, and nothing from that chunk is written.
                fillTakenDates(mediaList, App.getAppContext(), dirtyCache).onEach {
                    it.readLocationFromExif()
                    it.resolveAddress()
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
            mediaDao.updateMedia(list)
        }
        // Posted once after all chunks, and only when at least one medium was loaded.
        MediaDataProvider.postEvent(RefreshDataEvent(62))
    }
}

/**
 * Acts only on images (type 1) whose hasLocation is still 0 and whose file is writable. A 0,0
 * reading sets both flags to 2, so no later step retries. An exception leaves them at 0 for the
 * next run.
 */
fun Medium.readLocationFromExif() {
    if (this.type != 1) return
    if (this.hasLocation != 0) return
    try {
        if (!File(this.path).canWrite()) return
        val (latitude, longitude) = readGpsLocation(this.path)
        if (latitude == 0f && longitude == 0f) {
            this.hasLocation = 2
            this.has_address = 2
        } else {
            this.latValue = latitude
            this.lngValue = longitude
            this.hasLocation = 1
        }
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}

fun Medium.resolveAddress() {
    // Only images carry GPS data
    if (this.type != 1) {
        this.has_address = 2
        return
    }
    // Location is empty; if it was not yet read, the address is left unresolved for a later run
    if (latValue == 0f && lngValue == 0f) {
        if (hasLocation != 0) this.has_address = 2
        return
    }
    // No location found in EXIF
    if (hasLocation == 2) {
        this.has_address = 2
        return
    }
    // Address already resolved or attempted
    if (has_address != 0) return
    try {
        val address = LocationUtils.getCityName(this.latValue.toDouble(), this.lngValue.toDouble())
        // An empty city name is stored as 2. An exception leaves has_address at 0, so a later run
        // tries again.
        if (address.isNotEmpty()) {
            this.addressCity = address
            this.has_address = 1
        } else {
            this.has_address = 2
        }
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}

/**
 * Returns 0,0 unless all four GPS tags are present. Throwable is caught, so an unreadable file
 * also gives 0,0.
 */
fun readGpsLocation(path: String): Pair<Float, Float> {
    var latitude = 0f
    var longitude = 0f
    try {
        val exif = ExifReader(path)
        val latitudeStr = exif.getAttribute("GPSLatitude") ?: ""
        val longitudeStr = exif.getAttribute("GPSLongitude") ?: ""
        val latitudeRef = exif.getAttribute("GPSLatitudeRef") ?: ""
        val longitudeRef = exif.getAttribute("GPSLongitudeRef") ?: ""
        if (latitudeStr.isNotEmpty() && longitudeStr.isNotEmpty()
            && latitudeRef.isNotEmpty() && longitudeRef.isNotEmpty()
        ) {
            latitude = parseGpsCoordinate(latitudeStr, latitudeRef)
            longitude = parseGpsCoordinate(longitudeStr, longitudeRef)
        }
    } catch (e: Throwable) {
        ErrorLogger.log(e)
    }
    return Pair(latitude, longitude)
}

/**
 * Only items whose taken is 0 or below are looked up, and they are mutated in place. The path
 * cache rows for those paths and the date map (the one passed in, or else a fresh getDateTakenMap)
 * both go to MediaDatabase.resolveTakenDate. Any Throwable yields an empty list instead of the
 * input.
 */
fun fillTakenDates(
    media: List<Medium>,
    context: Context,
    prefetchedDirtyCache: HashMap<String, Long>? = null
): List<Medium> {
    return try {
        val pathToDateTaken = HashMap<String, Long>()
        val mediaWithoutDate = media.filter { it.taken <= 0 }
        val mediaPaths = mediaWithoutDate.map { it.path }
        if (mediaPaths.isNotEmpty()) {
            val dateTakens = mutableListOf<DateTakenEntity>()
            val pathChunks = ListChunker.partitionInHundreds(mediaPaths)
            for (paths in pathChunks) {
                val chunkResult = MediaDatabase.getPathCacheDao(context).getByPaths(paths)
                dateTakens.addAll(chunkResult)
            }
            dateTakens.forEach { dateTaken ->
                pathToDateTaken[dateTaken.fullPath] = dateTaken.dateTaken
            }
        }
        val inspectedPaths = prefetchedDirtyCache ?: SortHelper(context).getDateTakenMap()
        val hasDirtyCache = inspectedPaths.isNotEmpty()
        val dateTakensToBeInserted = mutableListOf<DateTakenEntity>()
        val mediaToBeUpdated = mutableListOf<Medium>()
        for (m in media) {
            if (m.taken > 0) continue
            m.taken = MediaDatabase.resolveTakenDate(context, m.path, inspectedPaths, hasDirtyCache, pathToDateTaken)
            // Only newly found dates go back into the path cache, each stamped with the current
            // time in seconds.
            if (m.taken > 0) {
                mediaToBeUpdated.add(m)
                val entity = DateTakenEntity(
                    m.path,
                    (System.currentTimeMillis() / 1000).toInt(),
                    m.name,
                    m.parentPath,
                    m.taken
                )
                dateTakensToBeInserted.add(entity)
            }
        }
        if (mediaToBeUpdated.isNotEmpty()) {
            MediaDatabase.getPathCacheDao(context).insertAll(ArrayList(dateTakensToBeInserted))
        }
        // Set by every call that gets this far, even when no date was found.
        MediaDatabase.getInstance(context).prefs.edit().putBoolean("takenSortEnable", true).apply()
        media
    } catch (e: Throwable) {
        ErrorLogger.log(e)
        emptyList()
    }
}

/**
 * Runs [refreshMediaMetadata] unless a run is already in progress, guarded by [scanning].
 */
fun refreshMediaMetadataOnce() {
    if (!scanning.compareAndSet(false, true)) return
    try {
        refreshMediaMetadata()
    } finally {
        // The reset is in finally, so an exception from the refresh cannot leave scanning stuck at
        // true.
        scanning.set(false)
    }
}
