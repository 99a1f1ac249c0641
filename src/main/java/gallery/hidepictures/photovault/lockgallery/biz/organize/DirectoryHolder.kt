/*
 * Holds one AlbumEntry as a read-only property.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import albums.AlbumEntry

class DirectoryHolder(val directory: AlbumEntry)
