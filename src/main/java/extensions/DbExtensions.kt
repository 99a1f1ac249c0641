package extensions

import android.content.Context
import app.deferred.MediaDatabase as Db

/** Gallery database DAOs as receivers on a Context. */

/** The DAO of the media table. */
fun Context.getMediaDao() = Db.getMediaDao(this)

/** The DAO of the media records (moves, restores). */
fun Context.getRecordDao() = Db.getMediaDao(this)
