package listeners

/**
 * Told when the private-folder migration screen has finished moving the files, so the action that
 * waited on it can go on.
 */
fun interface MigrateListener {
    fun onMigrateFinished()
}
