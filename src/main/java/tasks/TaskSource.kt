package tasks

/** A task that its owner completes; the library's [com.google.android.gms.tasks.TaskCompletionSource] itself. */
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
