/*
 * Holds one organize operation's original and current paths, timestamp and type.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

data class OperationBean(var originPath: String, var currentPath: String, var preTmbPath: String, var lastModified: Long, var operationType: OrganizeType)
