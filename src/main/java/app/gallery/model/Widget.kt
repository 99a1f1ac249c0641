/*
 * Holds a widget id and an optional folder path, plus a nullable id.
 */
package app.gallery.model

data class Widget(
    val id: Int?,
    val widgetId: Int,
    val folderPath: String?
)
