/*
 * Shows a dialog whose message holds one bold-underlined phrase, restyled by hand as a colored,
 * underlined link that cancels the dialog. The phrase position is found by matching the raw HTML
 * string, then shifting the match start by how much the text before it shrank on HTML conversion.
 * The image and the link cancel the dialog and the button dismisses it, while a DismissListener
 * built from this instance handles the close.
 */
package app.dialogs

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.util3.CallbackClickableSpan
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPrivacySetSuccessBinding
import gallery.hidepictures.photovault.lockgallery.dialog.DismissListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog
import prefs.PreferenceStore
import java.util.regex.Pattern

/**
 * 隐私设置成功弹窗类
 * @param activity 当前activity
 */
class DebugCheckDialog(
	val activity: Activity,
	val onPositive: () -> Unit,
	val onNegative: () -> Unit
) {

	var confirmed = false

	/**
	 * 显示弹窗
	 */
	fun show() {
		// Returns before inflating anything, so no dialog is attached to an activity that is going
		// away.
		if (activity.isDestroyed || activity.isFinishing) return

		val binding = DialogPrivacySetSuccessBinding.inflate(activity.layoutInflater)

		val dialog = BaseDialog2(
			activity,
			false,
			true
		)
		dialog.setDialogView(binding.root)

		// 设置图片点击事件
		binding.imageView.setOnClickListener{
			dialog.cancel()
		}

		// 设置外层文字
		binding.messageText.text = activity.getString(NPFog.d(2126240798)) + "🎉"

		// 设置内部HTML文字，支持多种格式
		val textColor =  ContextCompat.getColor(activity, 2131099831)
		val urlText = activity.getString(NPFog.d(2126241020), PreferenceStore.getValue(3,"config_limit_unlock_count").toString())
		val clickableAction = { dialog.cancel() }

		// 转换HTML标签
		val htmlSpanned = HtmlCompat.fromHtml(urlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
		// Only the plain text is kept, so every span fromHtml produced is dropped and the link
		// styling is added again below.
		val text = htmlSpanned.toString()
		val spannable = SpannableString(text)
		
		// 使用正则表达式查找HTML标签
		val htmlPatterns = listOf(
			Pattern.compile("&#60;b&#62;&#60;u&#62;(.*?)&#60;/u&#62;&#60;/b&#62;", Pattern.CASE_INSENSITIVE),  // &#60;b&#62;&#60;u&#62;内容&#60;/u&#62;&#60;/b&#62;
			Pattern.compile("<b><u>(.*?)</u></b>", Pattern.CASE_INSENSITIVE)  // <b><u>内容</u></b>
		)
		
		// -1 means no match, and the range checks below then skip all spans.
		var foundStart = -1
		var foundEnd = -1
		var linkText = ""
		
		// Escaped entity tags are tried before literal tags, and the loop stops at the first match
		// whose range fits the converted text; a bad range leaves the values set, but the later
		// checks reject them.
		for (pattern in htmlPatterns) {
			val matcher = pattern.matcher(urlText)
			if (matcher.find()) {
				linkText = matcher.group(1) ?: ""
				val tagStart = matcher.start()
				// 计算在转换后文本中的位置
				val beforeTagText = urlText.substring(0, tagStart)
				val beforeTagConverted = HtmlCompat.fromHtml(beforeTagText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
				// The start becomes the length of the converted prefix: for
				// "A&amp;B<b><u>go</u></b>", tagStart is 7 and the prefix "A&amp;B" becomes "A&B",
				// so foundStart = 7 - (7 - 3) = 3 and foundEnd = 5, which covers "go" in "A&Bgo".
				foundStart = tagStart - (beforeTagText.length - beforeTagConverted.length)
				foundEnd = foundStart + linkText.length
				// 位置无效时继续尝试下一种格式
				if (foundStart >= 0 && foundEnd <= spannable.length && foundStart < foundEnd) break
			}
		}

		// 添加颜色 - 只对可点击文字使用该颜色
		if (foundStart >= 0 && foundEnd > foundStart && foundEnd <= spannable.length) {
			// Both span blocks use the same bounds test, so color, click and underline are applied
			// together or not at all.
			spannable.setSpan(
				ForegroundColorSpan(textColor),
				foundStart,
				foundEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		// 添加点击事件
		if (foundStart >= 0 && foundEnd > foundStart && foundEnd <= spannable.length) {
			// 添加CallbackClickableSpan用于处理点击事件
			spannable.setSpan(
				CallbackClickableSpan(clickableAction),
				foundStart,
				foundEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)

			// 只为可点击文字添加下划线样式
			spannable.setSpan(UnderlineSpan(), foundStart, foundEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		// 设置TextView
		binding.titleText.text = spannable
		// Without LinkMovementMethod the clickable span would get no taps.
		binding.titleText.movementMethod = LinkMovementMethod.getInstance()

		// 设置确定按钮点击事件
		binding.button.setOnClickListener {
			dialog.dismiss()
		}

		// 设置弹窗关闭回调
		dialog.setOnDismissListener(DismissListener(this, 1))

		// 显示弹窗
		dialog.show()

	}
}
