package tasks

/** Called when a task is cancelled; the library's [com.google.android.gms.tasks.OnCanceledListener] itself. */
typealias CancellationListener = com.google.android.gms.tasks.OnCanceledListener
