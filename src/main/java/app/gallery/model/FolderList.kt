/*
 * An empty open class with no members, which subclasses can extend.
 */
package app.gallery.model

open class FolderList
