package categories

/** Told of the chosen [Category] (DebugAdFragment kind 8, which nothing constructs). */
fun interface CategoryListener {
    fun onCategory(category: Category)
}
