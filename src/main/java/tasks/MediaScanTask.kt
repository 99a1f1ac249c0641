package tasks

/** The Runnable that runs one of the screens' follow-up steps by kind; the one [app.view.MediaScanTask]. */
typealias MediaScanTask = app.view.MediaScanTask
