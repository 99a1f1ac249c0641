/*
 * Handles clicks on the feature-debug screen for three actions chosen by the constructor's number.
 * Action 0 builds a dialog in code with two text fields and hands both fields, plus a submit
 * handler tied to the fragment, to the positive-button listener. Action 1 reads the default
 * display's metrics and shows them as text. Any other action shows a custom toast from a string
 * resource.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.AlertDialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import screen.ScreenUtils
import toast.ToastUtils

class DebugInfoClickListener(
    val f: FeatureDebugFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val c = f.requireContext()
                val callback = InputSubmitHandler(f)
                // A vertical layout stacks the two fields, with the first label above the second.
                val layout = LinearLayout(c).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(50, 20, 50, 10) // 设置内边距，可按需调整
                }
                // 2. 动态创建两个输入框
                val editText1 = EditText(c).apply {
                    hint = "请输入第一个标签（首字母大写）"
                }
                layout.addView(editText1)

                val editText2 = EditText(c).apply {
                    hint = "请输入第二个标签（首字母大写）"
                }
                layout.addView(editText2)
                // 3. 构建 AlertDialog，将自定义布局设置为对话框视图
                val dialog: AlertDialog = AlertDialog.Builder(c)
                    .setTitle("输入对话框")
                    .setView(layout) // 关键：用自定义 layout 替代简单的 editText
                    .setCancelable(false) // 禁用返回键取消
                    .setPositiveButton(
                        "确定",
                        ConfirmInputListener(
                            editText1,
                            editText2,
                            callback,
                        )
                    )
                    .setNegativeButton("取消", DialogDismissListener())
                    .create()

                // 4. 设置对话框点击外部不消失（需在 show 前设置）
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

            1 -> {
                val dialog = AlertDialog.Builder(f.requireActivity()).setTitle("分辨率信息")
                val m = f.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val d: Display = m.defaultDisplay
                val p = DisplayMetrics()
                // getMetrics fills the empty DisplayMetrics in place, and every value below is
                // read from it.
                d.getMetrics(p);
                var num = p.widthPixels
                val width = "屏幕宽度（像素）：$num"
                num = p.heightPixels
                val height = "屏幕高度（像素）：$num"
                val screenTest = "屏幕密度（0.75 / 1.0 / 1.5）：${p.density}"
                val dpi = "屏幕密度dpi ：${p.densityDpi}"
                // dp values are pixels divided by density and truncated by toInt; for example,
                // 1080 px at density 2.75 gives 392.7, which is shown as 392.
                val dpWidth = "屏幕宽度（dp）：${(p.widthPixels / p.density).toInt()}"
                val dpHeight = "屏幕高度（dp）：${(p.heightPixels / p.density).toInt()}"
                val h = ScreenUtils.getStatusBarHeight(f.requireContext())
                ScreenUtils.getStatusBarHeight(f.requireContext())
                val hdp = "屏幕状态栏高度（像素）：$h"
                // The lines are joined with newlines in this order: width, height, density, dpi,
                // dp width, dp height, status-bar height, followed by a trailing newline.
                val resolutionInfo =
                    "$width\n$height\n$screenTest\n$dpi\n$dpWidth\n$dpHeight\n$hdp\n"
                // The builder is finished only after the message is set, and is then created and
                // shown in one chain.
                dialog.setMessage(resolutionInfo).create().show()
            }

            else -> {
                val usualPadding = f.requireContext().resources.getDimensionPixelSize(2131165316)
                // Returns with no toast if the fragment has lost its context by the time of the
                // click.
                val ctx = f.context ?: return
                val dialogView2 = f.getString(2131887348)
                ToastUtils.showCustom(
                    ctx,
                    dialogView2,
                    0,
                    false,
                    true,
                    false,
                    0,
                    false,
                    usualPadding,
                    118
                )
            }
        }
    }
}
