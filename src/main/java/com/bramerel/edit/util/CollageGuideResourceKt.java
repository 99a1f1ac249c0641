package com.bramerel.edit.util;

import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity;

import kotlinx.coroutines.CoroutineScopeKt;

public final class CollageGuideResourceKt {
    public static final void prepareCollageGuideResource(BaseActivity baseActivity) {
        // The preparation block is bound to the given activity; this method does not wait for its
        // work. Left out: its launch (the coroutine PrepareResoureUtilKt$prepareCollageGuideResource$1,
        // whose body exists nowhere) (README).
        // C9.a_2.x(CoroutineScopeKt.MainScope(), null, null, new PrepareResoureUtilKt$prepareCollageGuideResource$1(baseActivity, null), 3);
    }
}
