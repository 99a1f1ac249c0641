package gallery.hidepictures.photovault.lockgallery.ui.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] in this scope on the IO dispatcher, off the main thread, and returns its job. */
fun CoroutineScope.flowOnIO(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)
