/*
 * Runs one of two connection callbacks, chosen by variant, and only the two secondary constructors
 * set variant. Variant 0 uses its three strings as a strftime format, the formatted date to match
 * and a city, and maps media rows that have a location to FeedItem. Variant 1 looks up a
 * PrivateFolder by name through an ErrorCallback and returns its id. When no folder exists, it
 * calls onChanged and inserts a new one. The result is typed Any, so callers must cast it to the
 * list or to the Long.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.gallery.model.PrivateFolder
import feed.FeedItem
// variant 0 reads the first located medium for a date and city, 1 returns a folder id, creating the folder when missing
class MediaLocationQuery private constructor(
    @JvmField
    val variant: Int,
    @JvmField
    val value: Any?,
    @JvmField
    val holder: Any?,
    @JvmField
    val listener: Any?,
) : Function1<SQLiteConnection, Any> {
    /**
     * Folder variant: name goes to value, callback to holder and onChanged to listener, matching
     * the casts in the else branch of invoke.
     */
    constructor(
        callback: ErrorCallback,
        name: String,
        onChanged: Function0<Unit>
    ) : this(1, name, callback, onChanged)

    /**
     * Location variant: value is the strftime format, holder is the date text the formatted
     * date_taken must equal, and listener is the city.
     */
    constructor(value: String?,
        holder: String?,
        listener: String?,
    ) : this(0, value, holder, listener)

    override fun invoke(_connection: SQLiteConnection): Any {
        when (variant) {
            0 -> {
                // date_taken is divided by 1000 because 'unixepoch' expects seconds. With ORDER BY
                // date_taken and limit 1, the list holds at most one FeedItem, the earliest match.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND storyRetrieveStatus=1 AND addressCity = ? AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken limit 1")
                try {
                    var _argIndex: Int = 1
                    val _tmpValue: String? = value as String?
                    if (_tmpValue == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpValue)
                    }
                    _argIndex = 2
                    val _tmpHolder: String? = holder as String?
                    if (_tmpHolder == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpHolder)
                    }
                    _argIndex = 3
                    val _tmpListener: String? = listener as String?
                    if (_tmpListener == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpListener)
                    }
                    val _result: MutableList<FeedItem> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: FeedItem
                        val _tmpFullPath: String
                        _tmpFullPath = _stmt.getText(0)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(1)
                        val _tmpLngValue: Float
                        // lngValue and latValue are read as REAL and narrowed to Float for
                        // FeedItem.
                        _tmpLngValue = _stmt.getDouble(2).toFloat()
                        val _tmpLatValue: Float
                        _tmpLatValue = _stmt.getDouble(3).toFloat()
                        val _tmpAddressCity: String?
                        if (_stmt.isNull(4)) {
                            _tmpAddressCity = null
                        } else {
                            _tmpAddressCity = _stmt.getText(4)
                        }
                        // The sixth FeedItem argument is always null here.
                        _item = FeedItem(_tmpFullPath,_tmpDateTaken,_tmpLngValue,_tmpLatValue,_tmpAddressCity,null)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val _tmpName: String = value as String
                val _tmpListener: Function0<Unit> = listener as Function0<Unit>
                val _tmpHolder: ErrorCallback = holder as ErrorCallback
                // onChanged runs only when no folder has this name, and it runs before the insert.
                val _existing: PrivateFolder? = _tmpHolder.getFolderByName(_tmpName)
                val _result: Long
                if (_existing == null) {
                    _tmpListener()
                    val _obj: PrivateFolder = PrivateFolder()
                    // The new folder's lastModified is the current wall-clock time in
                    // milliseconds. The Long returned by insertFolder becomes the result.
                    _obj.lastModified = System.currentTimeMillis()
                    _obj.name = _tmpName
                    _result = _tmpHolder.insertFolder(_obj)
                } else {
                    // If the found folder has a null id, !! throws NullPointerException.
                    val _tmp: Long = _existing.id!!
                    _result = _tmp
                }
                return _result
            }
        }
    }
}
