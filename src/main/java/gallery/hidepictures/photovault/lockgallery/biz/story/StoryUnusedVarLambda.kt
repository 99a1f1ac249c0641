/*
 * Function that only checks that its arguments are a Boolean and a String, throwing
 * ClassCastException otherwise, and returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

class StoryUnusedVarLambda : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Boolean
        p2 as String
        return Unit
    }
}
