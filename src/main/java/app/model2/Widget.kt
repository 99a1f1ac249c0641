/*
 * A class without fields: every Widget equals every other, all share one hash taken from the
 * class, and the text form is a fixed string.
 */
package app.model2

class Widget {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Widget) return false


        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override public fun toString(): String {
        return "Widget(id=null, widgetId=0, folderPath=null)"
    }

}
