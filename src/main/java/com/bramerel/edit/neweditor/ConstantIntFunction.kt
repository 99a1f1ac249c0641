package com.bramerel.edit.neweditor

// Ignores both arguments and always yields [constant].
class ConstantIntFunction(
    val constant: Int,
    val kind: Int
) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, value: Int): Int {
        return constant
    }
}
