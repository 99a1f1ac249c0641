package tasks

/** The next task made from the result of one that succeeded; the library's [com.google.android.gms.tasks.SuccessContinuation] itself. */
typealias TaskStep = com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>
