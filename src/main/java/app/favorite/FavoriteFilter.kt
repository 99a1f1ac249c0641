/*
 * Pairs a media path with the favorite flag to set for it.
 */
package app.favorite

class FavoriteFilter(val path: String, val favorite: Boolean)
