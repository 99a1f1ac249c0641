package app.favorite

/**
 * Holds several paths and the favorite state to apply to media at those paths; the many-path form
 * of [FavoriteFilter], read by [FavoriteUpdater.setFavoriteForPaths].
 */
class FavoritePathsFilter(val paths: Collection<String>, val favorite: Boolean)
