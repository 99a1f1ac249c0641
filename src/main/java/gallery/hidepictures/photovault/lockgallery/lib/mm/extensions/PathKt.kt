package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

/** The last segment of a slash-separated path, e.g. "/a/b/c.jpg" gives "c.jpg"; a path without "/" is returned whole. */
fun String.getFilenameFromPath(): String = substring(lastIndexOf('/') + 1)
