package result

/** The result code and data that a started screen returned, under the name these callers import. */
typealias ActivityResult = androidx.activity.result.ActivityResult
