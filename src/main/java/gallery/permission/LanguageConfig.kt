/*
 * Supplies language choices and starts text recognition, with each job using a different
 * constructor. The no-arg constructor fills the two fields with display names and the Locales that
 * match them. The two-arg constructor puts a Context and an Executor into those same fields. The
 * getters cast the fields back to arrays. recognizeText reads the second field as the Executor,
 * sends an image request to the host's recognizer and attaches success and failure handlers that
 * run on that executor.
 */
package gallery.permission

import app.actions.ChoiceCallback
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.ga.editor.basecommon.AppType
import com.google.android.gms.internal.mlkit_vision_common.zzlg
import com.google.android.gms.internal.mlkit_vision_common.zzli
import app.callbacks2.CallbackAdapter
import app.dispatch4.ActionDispatcher
import image.ImageRequest
import locale.LanguageProvider
import recognition.TextRecognizerHost
import com.google.android.gms.tasks.Task
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Both fields are typed Any so that each constructor can store different kinds of value in them.
 */
abstract class LanguageConfig : LanguageProvider {
    @JvmField
    val languageNames: Any
    @JvmField
    val locales: Any

    constructor(context: Context, executor: Executor) {
        this.languageNames = context
        this.locales = executor
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLanguageNames(context: Context): Array<String> {
        // This cast expects the name array set by the no-arg constructor.
        return this.languageNames as Array<String>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLocales(): Array<Locale> {
        return this.locales as Array<Locale>
    }

    override fun getAppType(): AppType {
        return AppType.GALLERY1
    }

    open fun recognizeText(i: Int, bitmap: Bitmap): Task {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val imageRequest = ImageRequest(i, bitmap)
        val height = bitmap.height
        val width = bitmap.width
        val allocationByteCount = bitmap.allocationByteCount
        zzli.zza(zzlg.zzb("vision-common"), -1, 1, elapsedRealtime, height, width, allocationByteCount, i)
        // The object must also be a TextRecognizerHost. The recognizer comes from that interface.
        val task: Task = (this as TextRecognizerHost).recognizer.process(imageRequest)
        val choiceCallback = ChoiceCallback(this, 17)
        val callbackAdapter = CallbackAdapter(choiceCallback, 12)
        // This is the Executor set by the two-arg constructor. Both handlers run on it.
        val executor = this.locales as Executor
        task.onSuccess(executor, callbackAdapter)
        task.onFailure(executor, ActionDispatcher(this, 12))
        return task
    }

    constructor() {
        val strArr = arrayOf("English", "Français", "Italiano", "Deutsch", "Español", "Русский", "Português", "Українська", "Nederlands", "日本語", "한국어", "العربية", "简体中文", "繁體中文", "Čeština", "हिन्दी", "Indonesia", "Türkçe", "فارسی")
        val locale = Locale("es")
        val locale2 = Locale("ru")
        val locale3 = Locale("pt")
        val locale4 = Locale("uk")
        val locale5 = Locale("nl")
        val locale6 = Locale("ja")
        val locale7 = Locale("ar")
        val locale8 = Locale("cs")
        val locale9 = Locale("hi")
        val locale10 = Locale("in")
        val locale11 = Locale("tr")
        val locale12 = Locale("fa")
        this.languageNames = strArr
        // Entries line up by index with the name array. Index 4, "Español", pairs with
        // Locale("es"), and index 12, "简体中文", pairs with SIMPLIFIED_CHINESE. The two arrays must
        // stay the same length and in the same order.
        this.locales = arrayOf(Locale.ENGLISH, Locale.FRENCH, Locale.ITALY, Locale.GERMANY, locale, locale2, locale3, locale4, locale5, locale6, Locale.KOREA, locale7, Locale.SIMPLIFIED_CHINESE, Locale.TAIWAN, locale8, locale9, locale10, locale11, locale12)
    }
}
