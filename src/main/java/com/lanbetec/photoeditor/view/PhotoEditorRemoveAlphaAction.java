/*
 * Dispatches on mode between two unrelated actions held in one class. Mode 0 removes a perspective
 * view from the editor and restores a dual preview view's opacity. Any other mode passes a path
 * string and a Boolean to StoryMediaFileViewHolder.checkBrokenFile for the given holder.
 */
package com.lanbetec.photoeditor.view;

import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoEditorRemoveAlphaAction implements Function0 {


    /**
     * target, argument and extra are cast differently per mode, so callers must pair each mode
     * with matching types.
     */
    public final int mode;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public PhotoEditorRemoveAlphaAction(Object target, int mode, Object argument, Object extra) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        Object extra = this.extra;
        Object argument = this.argument;
        switch (mode) {
            case 0:
                int editorState = PhotoEditorView.editorState;
                ((PhotoEditorView) target).removeView((PerspectiveBitmapView) argument);
                ((DualPreviewView) extra).setAlpha(1.0f);
                return Unit.INSTANCE;
            default:
                String image = (String) argument;
                // GUESS: the story grid's thumbnail result (extra: loaded without error, argument:
                // its path), which marks a broken file once.
                StoryMediaFileViewHolder.checkBrokenFile((StoryMediaFileViewHolder) target, (Boolean) extra, image);
                return Unit.INSTANCE;
        }
    }
}
