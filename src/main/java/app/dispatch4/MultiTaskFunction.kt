/*
 * Packs four behaviours into one function object: an image-story query, a wallpaper-screen launch,
 * a one-row media query and a folder-access request, chosen by kind each time the object is
 * invoked. The same three constructor fields hold different things for each kind, such as SQL
 * text, an id list, a format string, an activity, a city or a callback. Both query kinds prepare a
 * statement on the given SQLiteConnection, bind values in placeholder order, step through the rows
 * into a list and close the statement in finally. The other two kinds take an Int media type or a
 * Boolean, act on an activity and return Unit.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import app.errors.StoryPictureItem
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.UriSelectionCallback
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity
import app.util5.FolderFilter
import kotlin.coroutines.CoroutineContext
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Locale
import androidx.sqlite.SQLiteConnection
import app.converter.StringListConverter
import converters.LabelListConverter

/**
 * One function object shared by several callbacks; [kind] selects which one [invoke] runs.
 */
class MultiTaskFunction(val param: Any?,
    val kind: Int,
    val context: Any?,
    val listener: Any?) : (Any?) -> Any? {

    /**
     * Builds a kind 1 object with the photo path in param, the activity in context and the
     * optional callback in listener, so invoke then expects the media type as its argument.
     */
    constructor(context: Activity, param: String, listener: (() -> Unit)?) : this(
        param,
        1,
        context,
        listener
    ) {
    }

    /**
     * The type of arg depends on kind, and a mismatched arg fails with ClassCastException.
     * Kind 4 (ktor's Android engine turning a finished HttpURLConnection into HttpResponseData,
     * with its call attributes and engine config) is left out: nothing passes it.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Image stories for the query in [param]; the ids in [context] are bound after the first argument
        0 -> {
            // The SQL comes from param and must have one placeholder for the fixed first value,
            // followed by exactly one placeholder for each id in context.
            val connection = arg as SQLiteConnection
            val stmt = connection.prepare(param as String)

            try {
                var _argIndex = 1
                // The first placeholder always gets 112 as a Long, whatever the query text.
                stmt.bindLong(_argIndex,112.toLong())
                _argIndex = 2
                // Each id takes the next position, so ids [5, 9] bind at 2 and 3, and an empty
                // list binds nothing after position 1.
                for (_item: Long in context as ArrayList<Long>) {
                    stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // Column positions are looked up by name once, before any row is read, and a name
                // missing from the result set throws instead of reading the wrong column.
                val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfStoryId: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "storyId")
                val _columnIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "createTime")
                val _columnIndexOfMatchDate: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "matchDate")
                val _columnIndexOfPriority: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "priority")
                val _columnIndexOfPrimaryCategory: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "primaryCategory")
                val _columnIndexOfSecondaryCategory: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "secondaryCategory")
                val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "title")
                val _columnIndexOfSubTitle: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "subTitle")
                val _columnIndexOfMaterialList: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "materialList")
                val _columnIndexOfPlayList: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "playList")
                val _columnIndexOfMusicKey: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "musicKey")
                val _columnIndexOfCover: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "cover")
                val _columnIndexOfRecommendStatus: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "recommendStatus")
                val _columnIndexOfRecommendedDate: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "recommendedDate")
                val _columnIndexOfGeneration: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "generation")
                val _columnIndexOfIsFavorite: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "isFavorite")
                val _columnIndexOfFavoriteTime: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "favoriteTime")
                val _columnIndexOfFilterName: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "filterName")
                val _columnIndexOfTitleLocation: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "titleLocation")
                val _columnIndexOfAllLabels: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "allLabels")
                val _columnIndexOfExtra: Int = androidx.room.util.getColumnIndexOrThrow(stmt, "extra")
                val _result: ArrayList<ImageStory> = ArrayList<ImageStory>()
                // step moves to the next row until none remain, so a query with no matches gives
                // an empty list.
                while (stmt.step()) {
                    val _item_1: ImageStory
                    val _tmpId: Long
                    _tmpId = stmt.getLong(_columnIndexOfId)
                    val _tmpStoryId: Int
                    // Int fields are read as Long and narrowed with toInt, which keeps only the
                    // low 32 bits.
                    _tmpStoryId = stmt.getLong(_columnIndexOfStoryId).toInt()
                    val _tmpCreateTime: Long
                    _tmpCreateTime = stmt.getLong(_columnIndexOfCreateTime)
                    val _tmpMatchDate: Long
                    _tmpMatchDate = stmt.getLong(_columnIndexOfMatchDate)
                    val _tmpPriority: Int
                    _tmpPriority = stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpPrimaryCategory: Int
                    _tmpPrimaryCategory = stmt.getLong(_columnIndexOfPrimaryCategory).toInt()
                    val _tmpSecondaryCategory: Int
                    _tmpSecondaryCategory = stmt.getLong(_columnIndexOfSecondaryCategory).toInt()
                    val _tmpTitle: String
                    _tmpTitle = stmt.getText(_columnIndexOfTitle)
                    // subTitle is checked for NULL first, so the nullable field gets null rather
                    // than the result of getText on a NULL column.
                    val _tmpSubTitle: String?
                    if (stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = stmt.getText(_columnIndexOfSubTitle)
                    }
                    // Both list columns are stored as text and turned into lists by
                    // StringListConverter.fromString.
                    val _tmpMaterialList: List<String>?
                    val _tmp: String?
                    _tmp = stmt.getText(_columnIndexOfMaterialList)
                    _tmpMaterialList = StringListConverter.fromString(_tmp)
                    val _tmpPlayList: List<String>?
                    val _tmp_1: String?
                    _tmp_1 = stmt.getText(_columnIndexOfPlayList)
                    _tmpPlayList = StringListConverter.fromString(_tmp_1)
                    val _tmpMusicKey: String
                    _tmpMusicKey = stmt.getText(_columnIndexOfMusicKey)
                    val _tmpCover: String
                    _tmpCover = stmt.getText(_columnIndexOfCover)
                    val _tmpRecommendStatus: Int
                    _tmpRecommendStatus = stmt.getLong(_columnIndexOfRecommendStatus).toInt()
                    val _tmpRecommendedDate: Long
                    _tmpRecommendedDate = stmt.getLong(_columnIndexOfRecommendedDate)
                    val _tmpGeneration: Int
                    _tmpGeneration = stmt.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpIsFavorite: Int
                    _tmpIsFavorite = stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    val _tmpFavoriteTime: Long
                    _tmpFavoriteTime = stmt.getLong(_columnIndexOfFavoriteTime)
                    val _tmpFilterName: String
                    _tmpFilterName = stmt.getText(_columnIndexOfFilterName)
                    val _tmpTitleLocation: Int
                    _tmpTitleLocation = stmt.getLong(_columnIndexOfTitleLocation).toInt()
                    // allLabels reaches LabelListConverter.toLabels as null when the column is
                    // NULL, and as its stored text otherwise.
                    val _tmpAllLabels: List<com.selvovan.room.bean.story.PictureAttribute>?
                    val _tmp_3: String?
                    if (stmt.isNull(_columnIndexOfAllLabels)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = stmt.getText(_columnIndexOfAllLabels)
                    }
                    _tmpAllLabels = LabelListConverter.toLabels(_tmp_3)
                    val _tmpExtra: String
                    _tmpExtra = stmt.getText(_columnIndexOfExtra)
                    // Arguments are passed by position, in the same order as the column reads
                    // above.
                    _item_1 = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels,_tmpExtra)
                    _result.add(_item_1)
                }
                // The list is the value of the try block and so what invoke returns, while finally
                // still closes the statement.
                _result
            } finally {
                stmt.close()
            }
        }
        // Opens the wallpaper screen for the photo path in [param]
        1 ->
        {
            // The argument is the media type and is sent on as the wallpaper_type extra.
            val mediaType = arg as Int
            val activity = context as Activity
            val intent = Intent(activity, WallpaperSetActivity::class.java)
            intent.putExtra("photo_path", param as String?)
            intent.putExtra("wallpaper_type", mediaType)
            // The request code 3110 comes back to the activity's onActivityResult when the screen
            // closes, and the listener, if not null, runs right after the launch rather than after
            // that result.
            activity.startActivityForResult(intent, 3110)
            (listener as (() -> Unit)?)?.invoke()
            Unit
        }
        // First media item whose date, in the format bound first, equals [context] and whose city is [listener]
        2 -> {
            val connection = arg as SQLiteConnection
            // date_taken holds milliseconds, so it is divided by 1000 and formatted in local time
            // with the format in param; with %Y as the format, context must be a four-digit year
            // string. The row must also have storyRetrieveStatus 1, is_private 0, type 1 or 8 and
            // deleted_ts 0, and ORDER BY with limit 1 keeps only the earliest match, so the list
            // holds at most one item.
            val stmt = connection.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND storyRetrieveStatus=1 AND addressCity = ? AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken limit 1")
            var _argIndex = 1
            try {
                // Null values bind as SQL NULL, and a comparison with NULL is never true, so a
                // null format, date or city always gives an empty list.
                if (param == null) stmt.bindNull(_argIndex) else stmt.bindText(_argIndex, param as String)
                _argIndex = 2
                if (context == null) stmt.bindNull(_argIndex) else stmt.bindText(_argIndex, context as String)
                _argIndex = 3
                if (listener == null) stmt.bindNull(_argIndex) else stmt.bindText(_argIndex, listener as String)
                // Columns are read by fixed position, so these indexes must follow the order of
                // the SELECT list.
                val _columnIndexOfFullPath: Int = 0
                val _columnIndexOfDateTaken: Int = 1
                val _columnIndexOfLng: Int = 2
                val _columnIndexOfLat: Int = 3
                val _columnIndexOfCity: Int = 4
                val _result: kotlin.collections.ArrayList<StoryPictureItem> = kotlin.collections.ArrayList<StoryPictureItem>()
                while (stmt.step()) {
                    val _item: StoryPictureItem
                    val _tmpFullPath: String
                    _tmpFullPath = stmt.getText(_columnIndexOfFullPath)
                    val _tmpDateTaken: Long
                    _tmpDateTaken = stmt.getLong(_columnIndexOfDateTaken)
                    val _tmpLng: Float
                    // Coordinates are stored as floating-point values and narrowed from Double to
                    // Float for StoryPictureItem.
                    _tmpLng = stmt.getDouble(_columnIndexOfLng).toFloat()
                    val _tmpLat: Float
                    _tmpLat = stmt.getDouble(_columnIndexOfLat).toFloat()
                    val _tmpCity: String?
                    if (stmt.isNull(_columnIndexOfCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = stmt.getText(_columnIndexOfCity)
                    }
                    // The last StoryPictureItem field is always null for items built here.
                    _item = StoryPictureItem(_tmpFullPath,_tmpDateTaken,_tmpLng,_tmpLat,_tmpCity,null)
                    _result.add(_item)
                }
                _result
            } finally {
                stmt.close()
            }
        }
        3 -> {
            // A false argument does nothing, and kind 3 returns Unit whether or not a request was
            // made.
            val show = arg as Boolean
            if (show) {
                // When show is true, context must be a QuickOrganizeActivity, because it is used
                // both for the access check and for the request.
                val organizeActivity = context as QuickOrganizeActivity
                // Request access for the first folder that needs it, or an empty path if none
                val folders = param as List<String>
                // An empty list, or one whose folders all have access, gives null, which is passed
                // on as "".
                val requestPath = folders.firstOrNull { folder ->
                    FolderFilter.needsAccess(organizeActivity, folder)
                }

                // The listener may be null; it is cast to a one-argument function and wrapped in
                // UriSelectionCallback, which receives the outcome of the request.
                organizeActivity.requestPathAccess(requestPath ?: "", UriSelectionCallback(listener as ((Any?) -> Any?)?))
            }
            Unit
        }
        // No other kind has a behaviour.
        else -> Unit
    }

}
