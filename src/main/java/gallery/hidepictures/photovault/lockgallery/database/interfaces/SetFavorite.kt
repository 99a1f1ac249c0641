package gallery.hidepictures.photovault.lockgallery.database.interfaces

/**
 * Sets the favorite flag on media whose full path matches, ignoring ASCII case.
 */
class SetFavorite(val favorite: Boolean,
                  val fullPath: String) : (N1.a_2) -> Unit {

    override fun invoke(_connection: N1.a_2) {
        // COLLATE NOCASE makes paths differing only in ASCII letter case all match, so several
        // rows may change.
        val _stmt = _connection.s0("UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            var _argIndex = 1
            val _tmp: Int
            _tmp = if (favorite) 1 else 0
            _stmt.b(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.r(_argIndex, fullPath)

            // Steps once to run the update; a path with no match changes nothing.
            _stmt.l0()
        } finally {
            _stmt.close()
        }
    }
}
