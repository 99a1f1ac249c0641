package tasks

/** Called with the result of a task that succeeded; the library's [com.google.android.gms.tasks.OnSuccessListener] itself. */
typealias SuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
