/*
 * Adapts a suspend block into a closure that takes a CoroutineScope and ties the block, wrapped,
 * to the lifecycle of the editor view's context whenever that context is a LifecycleOwner.
 */
package com.lanbetec.photoeditor.lookup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * 在继续协程作用域中运行给定的挂起代码块
 *
 * @param manager 所属的滤镜管理器
 * @param block 挂起代码块，不接收任何参数
 */
internal class LookupFilterManagerRunInContinueScopeClosure(
    private val manager: LookupFilterManager,
    private val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit
{
    // repeatOnLifecycle suspends until the owner is destroyed, so this returns only then; a
    // context that is not a LifecycleOwner makes it return at once without handing block on.
    override suspend fun invoke(scope: CoroutineScope)
    {
        // 获取PhotoEditorView上下文，并尝试将其转换为LifecycleOwner类型
        val owner = manager.photoEditorView.context as? LifecycleOwner
        // 如果当前上下文是生命周期所有者
        if (owner != null)
        {
            // 当生命周期状态至少为CREATED时，重复执行给定的挂起代码块
            owner.repeatOnLifecycle(Lifecycle.State.CREATED, LookupFilterManagerRunInContinueScopeClosure1x1(block))
        }
    }
}
