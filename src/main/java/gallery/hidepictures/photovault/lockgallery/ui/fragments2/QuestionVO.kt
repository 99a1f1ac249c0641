/*
 * Holds a security question's index, text and answer; index -1 means unset.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

data class QuestionVO(
    val questionPos: Int = -1,
    val question: String = "",
    val questionAnswer: String = "",
)
