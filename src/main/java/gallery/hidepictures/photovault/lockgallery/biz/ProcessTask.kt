/*
 * A Callback with two modes, chosen by the secondary constructor that builds it. Kind 0 turns
 * Medium items into paths and posts a LockFilesTask to the manager's UI thread. Kind 1 passes its
 * parser, the Kl value, both flag refs and the items to Kl.a. The private constructor leaves the
 * fields of the other mode null.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.callback.Callback
import app.callback.FilterPredicate
import com.inmobi.media.Kl
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class ProcessTask private constructor(
    private val kind: Int,
    private val mediums: ArrayList<*>,
    private val context: LockFilesManager? = null,
    private val destPath: String? = null,
    private val lockSource: FilesLockSource? = null,
    private val callback: FilterPredicate? = null,
    private val parser: XmlPullParser? = null,
    private val xmlAdParser: Kl? = null,
    private val firstFlagRef: Ref.BooleanRef? = null,
    private val secondFlagRef: Ref.BooleanRef? = null
) : Callback {
    /**
     * Kind 0 is built with the manager, the destination path, the lock source and the result
     * predicate.
     */
    constructor(
        manager: LockFilesManager,
        source: FilesLockSource,
        path: String,
        items: ArrayList<Medium>,
        onResult: FilterPredicate
    ) : this(
        kind = 0,
        mediums = items,
        context = manager,
        destPath = path,
        lockSource = source,
        callback = onResult
    )

    /**
     * Kind 1 leaves the manager, the path, the source and the callback null.
     */
    constructor(
        xmlParser: XmlPullParser, adParser: Kl, firstFlag: Ref.BooleanRef, secondFlag: Ref.BooleanRef, items: ArrayList<*>
    ) : this(
        kind = 1,
        mediums = items,
        parser = xmlParser,
        xmlAdParser = adParser,
        firstFlagRef = firstFlag,
        secondFlagRef = secondFlag
    )

    /**
     * The non-null assertions depend on the constructor that set kind; any kind other than 0 takes
     * the second branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Example: mediums at /a.jpg and /b.jpg give [/a.jpg, /b.jpg]. The original
                // mediums are also passed along, and this branch returns Unit.
                val list = ArrayList(mediums.map { (it as Medium).path })
                context!!.activity.runOnUiThread(
                    LockFilesTask(
                        context,
                        list,
                        destPath!!,
                        mediums as ArrayList<Medium>,
                        lockSource!!,
                        callback!!
                    )
                )
            }
            else -> {
                // The result of Kl.a becomes the return value of invoke.
                Kl.a(parser!!, xmlAdParser!!, firstFlagRef!!, secondFlagRef!!, mediums)
            }
        }
    }
}
