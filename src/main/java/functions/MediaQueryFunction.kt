/*
 * Maps a single Any? argument to a result by an integer kind fixed at construction, acting either
 * as a small callback or as a database query. Kinds 0 to 7, 15 and 16 cast the argument, then read
 * a field, run a type test, log an analytics event or just return Unit. Kinds 8 to 14 treat the
 * argument as an open SQLiteConnection. They prepare one SQL statement, step through its rows,
 * build model objects into an ArrayList and close the statement in a finally block. Any other kind
 * treats the argument as an adapter binding and colors the row's root view. The class keeps no
 * state besides kind, so one instance can be invoked repeatedly.
 */
package functions

import app.model2.FileEntry
import app.gallery.model.SizeMedium as MediaAdapterEvent
import app.list.ItemAdapter
import app.gallery.model.PrivateFolder
import app.story.image.FeedSource
import app.model.group.EveningBean
import beans.RangeBean
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.callbacks.Analytics
import app.dispatch.TextStickerView
import app.erase.EraserStickerView
import app.stats.AppSession
import android.view.MotionEvent
import android.view.View
import com.selvovan.room.bean.story.PictureAttribute
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.adapter.StoryItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import np.NPFog

// Several unrelated callbacks share this class; kind selects which one runs.
class MediaQueryFunction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Picks the branch by kind on every call and returns that branch's value. Each branch casts p1
     * to the type it expects, so passing the wrong type for a kind throws ClassCastException, and
     * a null p1 throws in every branch whose cast is to a non-null type. Side-effect branches
     * return Unit, and query branches return a newly built ArrayList.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 returns the attribute's name, so p1 must be a PictureAttribute.
                val attribute: PictureAttribute = p1 as PictureAttribute
                return attribute.name
            }
            1 -> {
                // Kind 1 returns the feed source's id as the result, unchanged.
                val source: FeedSource = p1 as FeedSource
                return source.id
            }
            2 -> {
                val view: View = p1 as View
                // Kind 2 yields true only when the view is an EraserStickerView or a
                // TextStickerView; any other View yields false.
                return (view is EraserStickerView) || (view is TextStickerView)
            }
            3 -> {
                // Kind 3 only checks that p1 is a Boolean and then returns Unit; the value itself
                // is not used.
                p1 as Boolean
                return Unit
            }
            4 -> {
                val param: String = p1 as String
                // The event label is the fixed prefix with the argument appended as is, with no
                // separator. For example, an argument of "X" gives "deep_clean_detailX".
                val attempt: String = "deep_clean_detail" + param
                // AppSession.getInstance() runs before the event is logged on every call.
                AppSession.getInstance()
                // The same label string is passed twice, once as the event value and once after
                // the log prefix text.
                Analytics.logEvent("deep_clean", "action", attempt, "SendGA: deep_clean -> ", attempt)
                return Unit
            }
            5 -> {
                // Kind 5 is a plain type test, so a null p1 or any non-StoryItem gives false
                // instead of throwing.
                return p1 is StoryItem
            }
            6 -> {
                // Kind 6 returns its String argument unchanged; the cast only enforces the type.
                val text: String = p1 as String
                return text
            }
            7 -> {
                // Kind 7 casts to a nullable MotionEvent, so null is accepted here, unlike most
                // kinds, and Unit is returned.
                val event: MotionEvent? = p1 as MotionEvent?
                return Unit
            }
            8 -> {
                // Counts non-private media with deleted_ts 0 per folder_id. Under SQLite's GROUP
                // BY, the bare columns from * take their values from one row of each group, so
                // every result row pairs a folder's count with one sample medium of that folder.
                val query: String = "SELECT COUNT(*) as count,* FROM media WHERE is_private != 0 AND deleted_ts = 0 group by folder_id"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                // The statement is prepared before the try, so the finally below closes it even
                // when a column lookup or row conversion throws.
                val cursor: SQLiteStatement = connection.prepare(query)
                val items: ArrayList<MediaAdapterEvent> = arrayListOf()
                try {
                    // All column positions are resolved once, before stepping.
                    // getColumnIndexOrThrow throws if a name is absent from the result, so
                    // renaming a media column breaks this kind at the first call.
                    val countColumn: Int = getColumnIndexOrThrow(cursor, "count")
                    val mediumColumn: Int = getColumnIndexOrThrow(cursor, "id")
                    val filenameColumn: Int = getColumnIndexOrThrow(cursor, "filename")
                    val pathColumn3: Int = getColumnIndexOrThrow(cursor, "full_path")
                    val pathColumn: Int = getColumnIndexOrThrow(cursor, "parent_path")
                    val pathColumn2: Int = getColumnIndexOrThrow(cursor, "last_modified")
                    val takenColumn: Int = getColumnIndexOrThrow(cursor, "date_taken")
                    val sizeColumn: Int = getColumnIndexOrThrow(cursor, "size")
                    val typeColumn: Int = getColumnIndexOrThrow(cursor, "type")
                    val durationColumn: Int = getColumnIndexOrThrow(cursor, "video_duration")
                    val favoriteColumn: Int = getColumnIndexOrThrow(cursor, "is_favorite")
                    val timestampColumn: Int = getColumnIndexOrThrow(cursor, "deleted_ts")
                    val privateColumn: Int = getColumnIndexOrThrow(cursor, "is_private")
                    val pathColumn4: Int = getColumnIndexOrThrow(cursor, "original_full_path")
                    val idColumn: Int = getColumnIndexOrThrow(cursor, "folder_id")
                    val idColumn2: Int = getColumnIndexOrThrow(cursor, "parentKey")
                    val columnIndex: Int = getColumnIndexOrThrow(cursor, "storyRetrieveStatus")
                    val columnIndex2: Int = getColumnIndexOrThrow(cursor, "typeName")
                    val columnIndex3: Int = getColumnIndexOrThrow(cursor, "lngValue")
                    val columnIndex4: Int = getColumnIndexOrThrow(cursor, "hasLocation")
                    val columnIndex5: Int = getColumnIndexOrThrow(cursor, "has_address")
                    val columnIndex6: Int = getColumnIndexOrThrow(cursor, "latValue")
                    val columnIndex7: Int = getColumnIndexOrThrow(cursor, "addressCity")
                    val columnIndex8: Int = getColumnIndexOrThrow(cursor, "addressCityId")
                    val columnIndex9: Int = getColumnIndexOrThrow(cursor, "unlockTime")
                    val columnIndex10: Int = getColumnIndexOrThrow(cursor, "isViewedAfterUnlock")
                    val columnIndex11: Int = getColumnIndexOrThrow(cursor, "unlockedFromPrivate")
                    val columnIndex12: Int = getColumnIndexOrThrow(cursor, "recoveryAbnormal")
                    // step() advances one row and returns false after the last one, so an empty
                    // table yields an empty list, not null.
                    while (cursor.step()) {
                        // The count comes back as a 64-bit integer and is narrowed to Int, which
                        // keeps only the low 32 bits.
                        val count: Int = cursor.getLong(countColumn).toInt()
                        // A medium is built only if at least one of the 27 media columns is
                        // non-null. When every one of them is NULL, the entry keeps its count but
                        // carries a null medium.
                        val medium: Medium?
                        if (cursor.isNull(mediumColumn) && cursor.isNull(filenameColumn) && cursor.isNull(pathColumn3)
                            && cursor.isNull(pathColumn) && cursor.isNull(pathColumn2) && cursor.isNull(takenColumn)
                            && cursor.isNull(sizeColumn) && cursor.isNull(typeColumn) && cursor.isNull(durationColumn)
                            && cursor.isNull(favoriteColumn) && cursor.isNull(timestampColumn) && cursor.isNull(privateColumn)
                            && cursor.isNull(pathColumn4) && cursor.isNull(idColumn) && cursor.isNull(idColumn2)
                            && cursor.isNull(columnIndex) && cursor.isNull(columnIndex2) && cursor.isNull(columnIndex3)
                            && cursor.isNull(columnIndex4) && cursor.isNull(columnIndex5) && cursor.isNull(columnIndex6)
                            && cursor.isNull(columnIndex7) && cursor.isNull(columnIndex8) && cursor.isNull(columnIndex9)
                            && cursor.isNull(columnIndex10) && cursor.isNull(columnIndex11) && cursor.isNull(columnIndex12)) {
                            medium = null
                        } else {
                            // id stays null when the id column is NULL; otherwise it holds the
                            // column's Long value.
                            val newItem: Long?
                            val id: Long?
                            if (cursor.isNull(mediumColumn)) {
                                id = null
                            } else {
                                newItem = cursor.getLong(mediumColumn)
                                id = newItem
                            }
                            // Text columns are read without a null check, so these fields are
                            // typed as non-null Strings.
                            val text: String = cursor.getText(filenameColumn)
                            val text2: String = cursor.getText(pathColumn3)
                            val text3: String = cursor.getText(pathColumn)
                            val long: Long = cursor.getLong(pathColumn2)
                            val long2: Long = cursor.getLong(takenColumn)
                            val long3: Long = cursor.getLong(sizeColumn)
                            // type and video_duration are stored as integers and narrowed to Int.
                            val int: Int = cursor.getLong(typeColumn).toInt()
                            val int2: Int = cursor.getLong(durationColumn).toInt()
                            // Flag columns become Boolean by testing for non-zero, so any value
                            // other than 0, such as 1 or 2, reads as true.
                            val boolean: Boolean = cursor.getLong(favoriteColumn).toInt() != 0
                            val long4: Long = cursor.getLong(timestampColumn)
                            val boolean2: Boolean = cursor.getLong(privateColumn).toInt() != 0
                            val text4: String = cursor.getText(pathColumn4)
                            // folder_id is nullable, and l stays null when the column is NULL.
                            val longOrNull: Long?
                            val l: Long?
                            if (cursor.isNull(idColumn)) {
                                l = null
                            } else {
                                longOrNull = cursor.getLong(idColumn)
                                l = longOrNull
                            }
                            // parentKey is also nullable, and when present it is narrowed from
                            // Long to Int.
                            val int3: Int?
                            val intOrNull: Int?
                            if (cursor.isNull(idColumn2)) {
                                intOrNull = null
                            } else {
                                int3 = cursor.getLong(idColumn2).toInt()
                                intOrNull = int3
                            }
                            val int4: Int = cursor.getLong(columnIndex).toInt()
                            val text5: String = cursor.getText(columnIndex2)
                            // Longitude and latitude are read as Double and narrowed to Float, so
                            // digits beyond Float precision are dropped.
                            val floatValue: Float = cursor.getDouble(columnIndex3).toFloat()
                            val int5: Int = cursor.getLong(columnIndex4).toInt()
                            val int6: Int = cursor.getLong(columnIndex5).toInt()
                            val floatValue2: Float = cursor.getDouble(columnIndex6).toFloat()
                            val text6: String = cursor.getText(columnIndex7)
                            val long5: Long = cursor.getLong(columnIndex8)
                            val long6: Long = cursor.getLong(columnIndex9)
                            val int7: Int = cursor.getLong(columnIndex10).toInt()
                            // isViewedAfterUnlock is turned into a Boolean by the same non-zero
                            // test used for the other flags.
                            val boolean4: Boolean = if (int7 != 0) true else false
                            val boolean5: Boolean = cursor.getLong(columnIndex11).toInt() != 0
                            // Medium's 27 arguments are positional, so the reading order above
                            // must match its parameter order; swapping two same-typed values, such
                            // as last_modified and date_taken, would compile but store wrong data.
                            medium = Medium(id, text, text2, text3, long, long2, long3, int, int2, boolean, long4, boolean2, text4, l, intOrNull, int4, text5, floatValue, int5, int6, floatValue2, text6, long5, long6, boolean4, boolean5, cursor.getLong(columnIndex12).toInt() != 0)
                        }
                        // One SizeMedium is added per grouped row, and its medium is null when the
                        // all-NULL test above matched.
                        val mediaAdapterEvent = MediaAdapterEvent()
                        mediaAdapterEvent.count = count
                        mediaAdapterEvent.media = medium
                        items.add(mediaAdapterEvent)
                    }
                } finally {
                    // Closing in finally releases the statement whether the loop finishes or
                    // throws part way.
                    cursor.close()
                }
                // The list keeps the order in which SQLite returned the groups, since no ORDER BY
                // is given.
                return items
            }
            9 -> {
                // Kind 9 selects every media row with deleted_ts 0 that is marked favorite, one
                // Medium per row with no grouping.
                val query: String = "SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val cursor: SQLiteStatement = connection.prepare(query)
                val items: ArrayList<Medium> = arrayListOf()
                try {
                    // The columns and the row conversion match kind 8 without the count column, so
                    // a change to Medium's parameters has to be made in every copy.
                    val mediumColumn: Int = getColumnIndexOrThrow(cursor, "id")
                    val filenameColumn: Int = getColumnIndexOrThrow(cursor, "filename")
                    val pathColumn3: Int = getColumnIndexOrThrow(cursor, "full_path")
                    val pathColumn: Int = getColumnIndexOrThrow(cursor, "parent_path")
                    val pathColumn2: Int = getColumnIndexOrThrow(cursor, "last_modified")
                    val takenColumn: Int = getColumnIndexOrThrow(cursor, "date_taken")
                    val sizeColumn: Int = getColumnIndexOrThrow(cursor, "size")
                    val typeColumn: Int = getColumnIndexOrThrow(cursor, "type")
                    val durationColumn: Int = getColumnIndexOrThrow(cursor, "video_duration")
                    val favoriteColumn: Int = getColumnIndexOrThrow(cursor, "is_favorite")
                    val timestampColumn: Int = getColumnIndexOrThrow(cursor, "deleted_ts")
                    val privateColumn: Int = getColumnIndexOrThrow(cursor, "is_private")
                    val pathColumn4: Int = getColumnIndexOrThrow(cursor, "original_full_path")
                    val idColumn: Int = getColumnIndexOrThrow(cursor, "folder_id")
                    val idColumn2: Int = getColumnIndexOrThrow(cursor, "parentKey")
                    val columnIndex: Int = getColumnIndexOrThrow(cursor, "storyRetrieveStatus")
                    val columnIndex2: Int = getColumnIndexOrThrow(cursor, "typeName")
                    val columnIndex3: Int = getColumnIndexOrThrow(cursor, "lngValue")
                    val columnIndex4: Int = getColumnIndexOrThrow(cursor, "hasLocation")
                    val columnIndex5: Int = getColumnIndexOrThrow(cursor, "has_address")
                    val columnIndex6: Int = getColumnIndexOrThrow(cursor, "latValue")
                    val columnIndex7: Int = getColumnIndexOrThrow(cursor, "addressCity")
                    val columnIndex8: Int = getColumnIndexOrThrow(cursor, "addressCityId")
                    val columnIndex9: Int = getColumnIndexOrThrow(cursor, "unlockTime")
                    val columnIndex10: Int = getColumnIndexOrThrow(cursor, "isViewedAfterUnlock")
                    val columnIndex11: Int = getColumnIndexOrThrow(cursor, "unlockedFromPrivate")
                    val columnIndex12: Int = getColumnIndexOrThrow(cursor, "recoveryAbnormal")
                    // There is no all-NULL check here, because each row comes straight from the
                    // table and always yields a Medium.
                    while (cursor.step()) {
                        val newItem: Long?
                        val id: Long?
                        if (cursor.isNull(mediumColumn)) {
                            id = null
                        } else {
                            newItem = cursor.getLong(mediumColumn)
                            id = newItem
                        }
                        val text: String = cursor.getText(filenameColumn)
                        val text2: String = cursor.getText(pathColumn3)
                        val text3: String = cursor.getText(pathColumn)
                        val long: Long = cursor.getLong(pathColumn2)
                        val long2: Long = cursor.getLong(takenColumn)
                        val long3: Long = cursor.getLong(sizeColumn)
                        val int: Int = cursor.getLong(typeColumn).toInt()
                        val int2: Int = cursor.getLong(durationColumn).toInt()
                        val boolean: Boolean = cursor.getLong(favoriteColumn).toInt() != 0
                        val long4: Long = cursor.getLong(timestampColumn)
                        val boolean2: Boolean = cursor.getLong(privateColumn).toInt() != 0
                        val text4: String = cursor.getText(pathColumn4)
                        val longOrNull: Long?
                        val l: Long?
                        if (cursor.isNull(idColumn)) {
                            l = null
                        } else {
                            longOrNull = cursor.getLong(idColumn)
                            l = longOrNull
                        }
                        val int3: Int?
                        val intOrNull: Int?
                        if (cursor.isNull(idColumn2)) {
                            intOrNull = null
                        } else {
                            int3 = cursor.getLong(idColumn2).toInt()
                            intOrNull = int3
                        }
                        val int4: Int = cursor.getLong(columnIndex).toInt()
                        val text5: String = cursor.getText(columnIndex2)
                        val floatValue: Float = cursor.getDouble(columnIndex3).toFloat()
                        val int5: Int = cursor.getLong(columnIndex4).toInt()
                        val int6: Int = cursor.getLong(columnIndex5).toInt()
                        val floatValue2: Float = cursor.getDouble(columnIndex6).toFloat()
                        val text6: String = cursor.getText(columnIndex7)
                        val long5: Long = cursor.getLong(columnIndex8)
                        val long6: Long = cursor.getLong(columnIndex9)
                        val int7: Int = cursor.getLong(columnIndex10).toInt()
                        // The last three flags, isViewedAfterUnlock, unlockedFromPrivate and
                        // recoveryAbnormal, are true for any non-zero value.
                        val boolean3: Boolean = int7 != 0
                        val boolean4: Boolean = cursor.getLong(columnIndex11).toInt() != 0
                        val boolean5: Boolean = cursor.getLong(columnIndex12).toInt() != 0
                        // These arguments are positional in the same order as kind 8, so the read
                        // order must stay aligned with Medium's parameters.
                        items.add(Medium(id, text, text2, text3, long, long2, long3, int, int2, boolean, long4, boolean2, text4, l, intOrNull, int4, text5, floatValue, int5, int6, floatValue2, text6, long5, long6, boolean3, boolean4, boolean5))
                    }
                } finally {
                    // The statement is closed in finally even if a row conversion throws.
                    cursor.close()
                }
                return items
            }
            10 -> {
                // Selects non-private media that lack an address or location flag, or whose
                // date_taken is zero or negative. For example, a row with has_address 1,
                // hasLocation 1 and date_taken 0 still matches through the last condition.
                val query: String = "SELECT * FROM media WHERE is_private = 0 AND ((has_address = 0 OR hasLocation = 0) OR date_taken <= 0)"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val cursor: SQLiteStatement = connection.prepare(query)
                val items: ArrayList<Medium> = arrayListOf()
                try {
                    val mediumColumn: Int = getColumnIndexOrThrow(cursor, "id")
                    val filenameColumn: Int = getColumnIndexOrThrow(cursor, "filename")
                    val pathColumn3: Int = getColumnIndexOrThrow(cursor, "full_path")
                    val pathColumn: Int = getColumnIndexOrThrow(cursor, "parent_path")
                    val pathColumn2: Int = getColumnIndexOrThrow(cursor, "last_modified")
                    val takenColumn: Int = getColumnIndexOrThrow(cursor, "date_taken")
                    val sizeColumn: Int = getColumnIndexOrThrow(cursor, "size")
                    val typeColumn: Int = getColumnIndexOrThrow(cursor, "type")
                    val durationColumn: Int = getColumnIndexOrThrow(cursor, "video_duration")
                    val favoriteColumn: Int = getColumnIndexOrThrow(cursor, "is_favorite")
                    val timestampColumn: Int = getColumnIndexOrThrow(cursor, "deleted_ts")
                    val privateColumn: Int = getColumnIndexOrThrow(cursor, "is_private")
                    val pathColumn4: Int = getColumnIndexOrThrow(cursor, "original_full_path")
                    val idColumn: Int = getColumnIndexOrThrow(cursor, "folder_id")
                    val idColumn2: Int = getColumnIndexOrThrow(cursor, "parentKey")
                    val columnIndex: Int = getColumnIndexOrThrow(cursor, "storyRetrieveStatus")
                    val columnIndex2: Int = getColumnIndexOrThrow(cursor, "typeName")
                    val columnIndex3: Int = getColumnIndexOrThrow(cursor, "lngValue")
                    val columnIndex4: Int = getColumnIndexOrThrow(cursor, "hasLocation")
                    val columnIndex5: Int = getColumnIndexOrThrow(cursor, "has_address")
                    val columnIndex6: Int = getColumnIndexOrThrow(cursor, "latValue")
                    val columnIndex7: Int = getColumnIndexOrThrow(cursor, "addressCity")
                    val columnIndex8: Int = getColumnIndexOrThrow(cursor, "addressCityId")
                    val columnIndex9: Int = getColumnIndexOrThrow(cursor, "unlockTime")
                    val columnIndex10: Int = getColumnIndexOrThrow(cursor, "isViewedAfterUnlock")
                    val columnIndex11: Int = getColumnIndexOrThrow(cursor, "unlockedFromPrivate")
                    val columnIndex12: Int = getColumnIndexOrThrow(cursor, "recoveryAbnormal")
                    while (cursor.step()) {
                        // Here the row id goes into l, and the folder id goes into l2 below; both
                        // stay null when their column is NULL.
                        val longOrNull: Long?
                        val l: Long?
                        if (cursor.isNull(mediumColumn)) {
                            l = null
                        } else {
                            longOrNull = cursor.getLong(mediumColumn)
                            l = longOrNull
                        }
                        val text: String = cursor.getText(filenameColumn)
                        val text2: String = cursor.getText(pathColumn3)
                        val text3: String = cursor.getText(pathColumn)
                        val long: Long = cursor.getLong(pathColumn2)
                        val long2: Long = cursor.getLong(takenColumn)
                        val long3: Long = cursor.getLong(sizeColumn)
                        val int: Int = cursor.getLong(typeColumn).toInt()
                        val int2: Int = cursor.getLong(durationColumn).toInt()
                        val boolean: Boolean = cursor.getLong(favoriteColumn).toInt() != 0
                        val long4: Long = cursor.getLong(timestampColumn)
                        val boolean2: Boolean = cursor.getLong(privateColumn).toInt() != 0
                        val text4: String = cursor.getText(pathColumn4)
                        val longOrNull2: Long?
                        val l2: Long?
                        if (cursor.isNull(idColumn)) {
                            l2 = null
                        } else {
                            longOrNull2 = cursor.getLong(idColumn)
                            l2 = longOrNull2
                        }
                        val int3: Int?
                        val intOrNull: Int?
                        if (cursor.isNull(idColumn2)) {
                            intOrNull = null
                        } else {
                            int3 = cursor.getLong(idColumn2).toInt()
                            intOrNull = int3
                        }
                        val int4: Int = cursor.getLong(columnIndex).toInt()
                        val text5: String = cursor.getText(columnIndex2)
                        val floatValue: Float = cursor.getDouble(columnIndex3).toFloat()
                        val int5: Int = cursor.getLong(columnIndex4).toInt()
                        val int6: Int = cursor.getLong(columnIndex5).toInt()
                        val floatValue2: Float = cursor.getDouble(columnIndex6).toFloat()
                        val text6: String = cursor.getText(columnIndex7)
                        val long5: Long = cursor.getLong(columnIndex8)
                        val long6: Long = cursor.getLong(columnIndex9)
                        val int7: Int = cursor.getLong(columnIndex10).toInt()
                        val boolean3: Boolean = int7 != 0
                        val boolean4: Boolean = cursor.getLong(columnIndex11).toInt() != 0
                        val boolean5: Boolean = cursor.getLong(columnIndex12).toInt() != 0
                        // The row's id comes first and folder_id is the fourteenth argument, in
                        // the same order as the other Medium builders.
                        val items2: Medium = Medium(l, text, text2, text3, long, long2, long3, int, int2, boolean, long4, boolean2, text4, l2, intOrNull, int4, text5, floatValue, int5, int6, floatValue2, text6, long5, long6, boolean3, boolean4, boolean5)
                        items.add(items2)
                    }
                } finally {
                    // The statement is closed in finally, so it is released even on failure.
                    cursor.close()
                }
                return items
            }
            11 -> {
                // Counts non-private images of type 1 or 8, with storyRetrieveStatus 1 and
                // deleted_ts 0, taken between 12-21 and 03-20 local time. Each photo is labelled
                // with the year in which its winter began. A photo from 2023-12-25 has month 12,
                // so it gets "2023-Winter". A photo from 2024-02-10 has month 02 and falls to the
                // ELSE branch, which subtracts one year, so it also gets "2023-Winter". date_taken
                // is divided by 1000 to turn milliseconds into the seconds that unixepoch expects.
                // The zero-padded '%m-%d' strings make the BETWEEN text comparisons order
                // correctly.
                val contents: String = "SELECT CASE WHEN strftime('%m', date_taken / 1000, 'unixepoch', 'localtime') = '12'      THEN strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Winter' ELSE strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime', '-1 year') || '-Winter' END AS season_group, COUNT(*) AS num FROM media WHERE (strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '12-21' AND '12-31' OR strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '01-01' AND '03-20') AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val cursor: SQLiteStatement = connection.prepare(contents)
                val items: ArrayList<RangeBean> = arrayListOf()
                try {
                    // Columns are read by position: 0 is season_group and 1 is num.
                    while (cursor.step()) {
                        val text2: String = cursor.getText(0)
                        val int: Int = cursor.getLong(1).toInt()

                        // RangeBean gets the count first and the season label second.
                        items.add(RangeBean(int, text2))
                    }
                } finally {
                    // The statement is closed in finally, even if reading a row throws.
                    cursor.close()
                }

                return items
            }
            12 -> {
                // Counts qualifying photos taken from 19:00 up to before 06:00 local time and
                // groups each night under its starting date. A photo at 2024-03-05 22:00 has hour
                // '22', which is at least '19', so it gets "2024-03-05-Night". A photo at
                // 2024-03-06 03:00 has hour '03' and takes the ELSE branch, which subtracts one
                // day, so it also gets "2024-03-05-Night". Two-digit hour strings compare
                // correctly as text.
                val destination: String = "SELECT CASE WHEN strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' THEN strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') || '-Night' ELSE strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime', '-1 day') || '-Night' END AS night_group, COUNT(*) AS num FROM media WHERE (strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' OR strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') < '06') AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY night_group;"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val cursor: SQLiteStatement = connection.prepare(destination)
                val items: ArrayList<EveningBean> = arrayListOf()
                try {
                    while (cursor.step()) {
                        // Column 0 is the night_group label and column 1 is the count.
                        val text: String = cursor.getText(0)
                        val int: Int = cursor.getLong(1).toInt()
                        val newItem = text
                        // EveningBean takes the count first and then the label, the same order
                        // that RangeBean uses.
                        items.add(EveningBean(int, newItem))
                    }
                } finally {
                    cursor.close()
                }
                return items
            }
            13 -> {
                // Kind 13 lists private folders sorted by sort_value, ignoring letter case, so "a"
                // and "B" sort as a then B.
                val contents: String = "SELECT * FROM private_folders ORDER BY sort_value COLLATE NOCASE ASC"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val cursor: SQLiteStatement = connection.prepare(contents)
                val items: ArrayList<PrivateFolder> = arrayListOf()
                try {
                    // Each index variable refers to the column named in its string: typeIndex is
                    // id, extensionIndex is thumbnail, thumbnailIndex is media_types and idIndex
                    // is sort_value.
                    val typeIndex: Int = getColumnIndexOrThrow(cursor, "id")
                    val extensionIndex: Int = getColumnIndexOrThrow(cursor, "thumbnail")
                    val nameIndex: Int = getColumnIndexOrThrow(cursor, "name")
                    val countIndex: Int = getColumnIndexOrThrow(cursor, "media_count")
                    val newItem: Int = getColumnIndexOrThrow(cursor, "last_modified")
                    val thumbnailIndex: Int = getColumnIndexOrThrow(cursor, "media_types")
                    val idIndex: Int = getColumnIndexOrThrow(cursor, "sort_value")
                    while (cursor.step()) {
                        // The folder id stays null when the id column is NULL.
                        val idValue: Long?
                        val longOrNull: Long?
                        if (cursor.isNull(typeIndex)) {
                            idValue = null
                        } else {
                            longOrNull = cursor.getLong(typeIndex)
                            idValue = longOrNull
                        }
                        val text: String = cursor.getText(extensionIndex)
                        val text2: String = cursor.getText(nameIndex)
                        val int: Int = cursor.getLong(countIndex).toInt()
                        val long: Long = cursor.getLong(newItem)
                        val int2: Int = cursor.getLong(thumbnailIndex).toInt()
                        // sort_value is read as text, which matches the text collation used in the
                        // ORDER BY.
                        val text3: String = cursor.getText(idIndex)
                        // PrivateFolder's arguments are, in order, id, thumbnail, name,
                        // media_count, last_modified, media_types and sort_value.
                        val newItem2 = PrivateFolder(idValue, text, text2, int, long, int2, text3)
                        items.add(newItem2)
                    }
                } finally {
                    cursor.close()
                }
                return items
            }
            14 -> {
                // Kind 14 reads every row of similar_photo_group in table order into FileEntry
                // objects.
                val destination: String = "SELECT * FROM similar_photo_group"
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val cursor: SQLiteStatement = connection.prepare(destination)
                val items: ArrayList<FileEntry> = arrayListOf()
                try {
                    val idIndex: Int = getColumnIndexOrThrow(cursor, "id")
                    val filenameIndex: Int = getColumnIndexOrThrow(cursor, "filename")
                    val pathIndex3: Int = getColumnIndexOrThrow(cursor, "full_path")
                    val pathIndex2: Int = getColumnIndexOrThrow(cursor, "last_modified")
                    val sizeIndex: Int = getColumnIndexOrThrow(cursor, "size")
                    val pathIndex: Int = getColumnIndexOrThrow(cursor, "group_id")
                    while (cursor.step()) {
                        // The id is nullable, the texts are read without null checks, and group_id
                        // is narrowed from Long to Int.
                        val fileEntry = FileEntry(
                            if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex),
                            cursor.getText(filenameIndex),
                            cursor.getText(pathIndex3),
                            cursor.getLong(pathIndex2),
                            cursor.getLong(sizeIndex),
                            cursor.getLong(pathIndex).toInt()
                        )
                        items.add(fileEntry)
                    }
                } finally {
                    // The statement is closed in finally, so it is released on both success and
                    // failure.
                    cursor.close()
                }
                return items
            }
            15 -> {
                // Kind 15 only checks that p1 is a Boolean and then returns Unit.
                p1 as Boolean

                return Unit
            }
            16 -> {
                // Kind 16 checks the same thing; the cast value is not used.
                val item = p1 as Boolean

                return Unit
            }
            else -> {
                // Any kind not listed above lands here. p1 must be an ItemAdapter.AdapterBinding,
                // and the item at its modelPosition must be a DirectoryItemPlain or the cast
                // throws. The let block's value, Unit from setBackgroundColor, is what invoke
                // returns.
                return (p1 as ItemAdapter.AdapterBinding).let { binding ->
                    val directory = binding.adapter.getItem(binding.modelPosition) as DirectoryItemPlain
                    // Comparing with true treats a null enabled the same as false, so only an
                    // explicit true gets the first color.
                    if (directory.enabled == true) {
                        // The color resource id is computed at runtime by NPFog.d from a constant,
                        // and then resolved through the binding's context resources.
                        binding.binding.root.setBackgroundColor(binding.context.resources.getColor(NPFog.d(2125453485)))
                    } else {
                        // Disabled items, and items whose enabled is null, get the second color
                        // through the same lookup.
                        binding.binding.root.setBackgroundColor(binding.context.resources.getColor(NPFog.d(2125454531)))
                    }
                }
            }
        }
    }

}
