package app.loader

/**
 * A pending list load: [onResult] receives the rows once the load is done (SwitchLambda kind 2
 * hands it the loaded list, ImageStoryLambda kind 1 an empty one).
 */
class LoadRequest(@JvmField val onResult: (List<Any?>) -> Unit)
