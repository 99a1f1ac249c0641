package tasks

/** Called when a task completes, whatever its outcome; the library's [com.google.android.gms.tasks.OnCompleteListener] itself. */
typealias CompletionListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
