package app.helper

/**
 * Turns one decoded JSON object (its keys and values as a map) into the item it describes, for
 * lists that are stored as JSON arrays of objects in the remote config or in preferences.
 */
interface MapConverter {
    fun convert(map: HashMap<String, Any?>): Any?
}
