package he

/** kotlinx.coroutines' job under its shrunk name; the one [kotlinx.coroutines.Job]. */
typealias m0_2 = kotlinx.coroutines.Job
