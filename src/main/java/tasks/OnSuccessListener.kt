package tasks

/** Called with the result of a task that succeeded; the library's [com.google.android.gms.tasks.OnSuccessListener] itself. */
typealias OnSuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
