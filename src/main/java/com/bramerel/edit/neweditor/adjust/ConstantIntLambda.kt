package com.bramerel.edit.neweditor.adjust

// Resolves every model and position to the same view type
class ConstantIntLambda(
    private val value: Int,
    private val kind: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
