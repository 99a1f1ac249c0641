package app.sql

/**
 * The SQL placeholder helper under the name the directory DAO uses; it is
 * [app.sqltext.SqlPlaceholders] itself.
 */
typealias BitmapTextures = app.sqltext.SqlPlaceholders
