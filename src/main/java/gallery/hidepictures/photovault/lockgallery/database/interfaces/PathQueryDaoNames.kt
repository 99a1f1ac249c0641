package gallery.hidepictures.photovault.lockgallery.database.interfaces

// QueryDispatcher's kind 6 inserts a list through a DAO's insert adapter and returns the row ids: the same
// id-returning insert as ActionDispatcher's case 3 (dao.IdInsertDao, PendingOpsDao.getScanned's insert).

/** GUESS (as dao.IdInsertDao): the DAO of QueryDispatcher kind 6's id-returning list insert. */
typealias PathQueryDao = dao.IdInsertDao
