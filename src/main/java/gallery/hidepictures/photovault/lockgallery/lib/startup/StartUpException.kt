/*
 * Reports a startup task failure, naming the task and phase and keeping the cause.
 */
package gallery.hidepictures.photovault.lockgallery.lib.startup

class StartUpException(taskName: String, phase: String, cause: Throwable) :
    RuntimeException("start up task $taskName failed,phase=$phase", cause)
