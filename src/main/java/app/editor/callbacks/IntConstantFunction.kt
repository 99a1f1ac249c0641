package app.editor.callbacks

/**
 * Hàm hai tham số luôn trả về hằng số [value]; mọi giá trị của [kind] cho cùng kết quả.
 */
class IntConstantFunction(private val value: Int, private val kind: Int) : Function2<Any, Int, Int> {
    /**
     * Both arguments are ignored and kind never changes the result, so every call returns value.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
