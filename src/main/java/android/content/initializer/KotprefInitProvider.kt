/*
 * Captures the application context when the system creates this provider and hands it to the two
 * static holders that the preference models read. The provider serves no data.
 */
package android.content.initializer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.cylalor.kotpref.KotprefAppContext
import com.cylalor.kotpref.b_2

/**
 * Internal provider for initializing Kotpref library.
 */
class KotprefInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // requireNotNull throws if the provider has no context yet. applicationContext is stored
        // instead of the provider's own context, so the saved reference stays valid for the whole
        // process.
        val context = requireNotNull(context).applicationContext
        b_2.b = context
        // The DataStore-backed models (KotStoreModel) read the context from KotprefAppContext.
        KotprefAppContext.appContext = context

        // Returning true reports that creation succeeded.
        return true
    }

    /**
     * Every data operation is a stub: update and delete report 0 rows, and query, getType and
     * insert return null.
     */
    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<String>?
    ): Int = 0

    override fun query(
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
}
