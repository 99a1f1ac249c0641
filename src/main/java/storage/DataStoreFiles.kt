package storage

import android.content.Context
import java.io.File

/**
 * The file of the preferences DataStore [name]: files/datastore/[name].preferences_pb, where
 * androidx DataStore keeps it.
 */
fun preferencesFile(context: Context, name: String): File =
    File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
