package dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import app.gallery.model.VaultPendingOp
import app.media.query.PendingOpsDao

// ActionDispatcher cases 1 and 3 insert a list through a DAO's insert adapter: one plain list insert, one
// that returns the row ids. PendingOpsDao is the one DAO that has both (saveScans, getScanned).

/** GUESS: the DAO of case 1's list insert, the vault's pending-ops DAO (see above). */
typealias ListInsertDao = PendingOpsDao

/** The DAO of case 3's id-returning insert: PendingOpsDao.getScanned's insert. */
typealias IdInsertDao = PendingOpsDao

/** Inserts a list that arrives untyped (the dispatcher's payload); every element must be a VaultPendingOp. */
@Suppress("UNCHECKED_CAST")
fun EntityInsertAdapter<VaultPendingOp>.insert(connection: SQLiteConnection, entities: Iterable<*>) =
    insert(connection, entities as Iterable<VaultPendingOp?>)

/** Inserts an untyped list and returns the new row ids in its order; every element must be a VaultPendingOp. */
@Suppress("UNCHECKED_CAST")
fun EntityInsertAdapter<VaultPendingOp>.insertAndReturnIdsList(connection: SQLiteConnection, entities: ArrayList<*>): List<Long> =
    insertAndReturnIdsList(connection, entities as Collection<VaultPendingOp?>)
