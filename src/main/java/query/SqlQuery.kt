package query

/**
 * A raw query of the media database with its bound arguments, as the folder and media queries
 * hand it to the DAO's raw-query methods: Room's [androidx.sqlite.db.SimpleSQLiteQuery], built
 * as `SqlQuery(sql)` or `SqlQuery(sql, args)` (values go in as arguments, never into the text).
 */
typealias SqlQuery = androidx.sqlite.db.SimpleSQLiteQuery
