/*
 * Handles clicks on the feature-debug screen for test tasks chosen by the constructor's action
 * number. Action 0 asks for a single label in a dialog and passes the field and a callback to the
 * confirm listener. Action 1 shows a blocking wait dialog while test files are generated in KB
 * units, and action 2 shows a custom toast. Any other value shows a snack message, reusing one
 * that is already attached to the window.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import app.dispatch.StartupThunk
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import np.NPFog
import phone.cleaner.cache.junk.utils.CreateTestFileUtils
import phone.cleaner.cache.junk.utils.TestFileGenerator
import toast.ToastUtils

class DebugTaskClickListener(
    val f: FeatureDebugFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val c = f.requireContext()
                val callback = InputDialogCallback(f, 0)
                val editText = EditText(c).apply {
                    hint =
                        "请输入标签，首字母一定要大写，首字母大写，首字母大写"
                }
                // The back press is disabled here and outside taps on the next lines, so only the
                // two buttons close this dialog.
                val dialog = AlertDialog.Builder(c).setTitle("输入对话框").setView(editText)
                    .setCancelable(false).setPositiveButton(
                        "确定",
                        InputConfirmListener(
                            editText,
                            callback,
                        ),
                    ).setNegativeButton("取消", DialogDismissClickListener()).create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

            1 -> {
                val builder =
                    AlertDialog.Builder(f.context)
                        .setTitle("请稍候")
                        .setMessage("正在生成，请等待…")
                        .setCancelable(false) //禁用返回键取消
                // This dialog has no buttons and ignores back presses and outside taps, so it
                // stays up until code holding it dismisses it. The only reference passed on goes
                // into the callback given to the generator.
                val dialog: AlertDialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                TestFileGenerator.generate(CreateTestFileUtils.FileUnit.KB, InputDialogCallback(dialog, 1))
            }

            2 -> {
                val ctx = f.context ?: return
                val errorMsg = f.getString(2131886855)
                ToastUtils.showCustom(
                    ctx,
                    errorMsg,
                    0,
                    false,
                    true,
                    true,
                    0,
                    true,
                    0,
                    166
                )
            }

            else -> {
                var snackView: SnackView? = null
                // Looks for an existing SnackView in the decor view first, so repeated clicks
                // reuse it instead of creating another; snackView is non-null on both branches
                // below.
                val existView = f.requireActivity().window.decorView
                    .findViewById<SnackView>(NPFog.d(2124668898))
                if (existView == null) {
                    snackView = SnackView(f.requireActivity())
                } else {
                    snackView = existView
                }
                snackView!!.show(
                    f.activity,
                    String.format(
                        f.requireActivity().getString(NPFog.d(2126241392)),
                        "1"
                    ),
                    0, 5000, { StartupThunk(13).invoke() }
                )
            }
        }
    }
}
