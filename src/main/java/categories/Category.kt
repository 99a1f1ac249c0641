package categories

/**
 * Stand-in: a category that DebugAdFragment kind 8 passes to a [CategoryListener]. Nothing
 * constructs that kind, and the app has no such category list.
 */
interface Category
