package app.entity

/**
 * The favorites row under the name ActionLambda kind 12 gives it; MediaDatabase and UnlockExecutor
 * import the same class as UnlockRecord.
 */
typealias UnlockRecord = app.gallery.model.Favorite
