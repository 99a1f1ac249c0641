/*
 * Wraps one CropParams as a step for the undo and redo history.
 */
package com.lanbetec.photoeditor.step;

import crop.gesture.CropParams;

/**
 * 可撤销、重做的操作，包装一个操作实体
 */
public final class UndoableStep implements Cloneable{
    public final CropParams operation;

    public UndoableStep(CropParams operation) {   // 构造时注入被包装的实体
        this.operation = operation;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies shallowly, so the clone shares the same CropParams.
        return super.clone();
    }
}
