package tasks

/** Called with the exception of a task that failed; the library's [com.google.android.gms.tasks.OnFailureListener] itself. */
typealias FailureListener = com.google.android.gms.tasks.OnFailureListener
