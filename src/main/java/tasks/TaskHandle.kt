package tasks

/** A pending result of the Play services task API; the library's [com.google.android.gms.tasks.Task] itself. */
typealias TaskHandle = com.google.android.gms.tasks.Task<Any?>
