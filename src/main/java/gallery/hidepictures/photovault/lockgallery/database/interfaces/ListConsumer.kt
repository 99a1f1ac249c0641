package gallery.hidepictures.photovault.lockgallery.database.interfaces

/**
 * Takes the rows of a finished list query (ActionLambda's last branch hands it a non-empty list).
 */
fun interface ListConsumer {
    fun accept(items: ArrayList<*>)
}
