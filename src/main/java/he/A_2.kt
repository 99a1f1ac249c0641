package he

/** kotlinx.coroutines' scope under its shrunk name; the one [kotlinx.coroutines.CoroutineScope]. */
typealias A_2 = kotlinx.coroutines.CoroutineScope
