package app.editor.callbacks

/**
 * IntConstantFunction2 - hàm hai tham số luôn trả về hằng số [value]; mọi giá trị của [kind] cho cùng kết quả.
 */
class IntConstantFunction2(private val value: Int, private val kind: Int) : Function2<Any, Int, Int> {
    /**
     * Both arguments are ignored, and kind does not change the result: every call returns the
     * value fixed at construction.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
