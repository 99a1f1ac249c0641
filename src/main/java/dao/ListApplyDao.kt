package dao

/**
 * Stand-in: a DAO that writes a whole list of rows in one go ([applyAll]), as ActionDispatcher case 6
 * hands it one. No DAO of the app is of this kind and nothing passes case 6, so nothing implements it.
 */
interface ListApplyDao {
    fun applyAll(entities: List<*>)
}
