package lookup

/** The one [com.lanbetec.photoeditor.gl.LookupBitmapLoader], under the name these callers import. */
typealias LookupBitmapLoader = com.lanbetec.photoeditor.gl.LookupBitmapLoader
