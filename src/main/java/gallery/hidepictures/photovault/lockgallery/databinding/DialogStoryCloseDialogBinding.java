/*
 * Builds a holder for a story close dialog whose root must be a ConstraintLayout. bind checks five
 * ids in a fixed order: two buttons, a TextView, an AppCompatImageView and a MyTextView. It keeps
 * the first four and throws, naming the first id that returns null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class DialogStoryCloseDialogBinding implements ViewBinding {

    /**
     * The TypeFaceButton found under 2131362067, the first id checked.
     */
    @NonNull
    public final TypeFaceButton cancelButton;

    /**
     * The AppCompatImageView found under 2131362252.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * The TypeFaceButton found under 2131362085.
     */
    @NonNull
    public final TypeFaceButton confirmButton;

    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The TextView found under 2131362251.
     */
    @NonNull
    public final TextView messageText;

    @NonNull
    public static DialogStoryCloseDialogBinding bind(@NonNull View view) {
        // The local names in this method do not describe their views. Argument order in the
        // constructor call alone decides which field each view fills.
        int key = 2131362067;
        TypeFaceButton hideByDateTakenSelectPair = (TypeFaceButton) AppUtils.findViewByIdRecursive(key, view);
        if (hideByDateTakenSelectPair != null) {
            key = 2131362085;
            TypeFaceButton photoAlbumSelectColumnCount = (TypeFaceButton) AppUtils.findViewByIdRecursive(key, view);
            if (photoAlbumSelectColumnCount != null) {
                key = 2131362251;
                TextView navPlainEntry = (TextView) AppUtils.findViewByIdRecursive(key, view);
                if (navPlainEntry != null) {
                    key = 2131362252;
                    AppCompatImageView viewPagerAlbumCount = (AppCompatImageView) AppUtils.findViewByIdRecursive(key, view);
                    if (viewPagerAlbumCount != null) {
                        key = 2131362254;
                        // Presence-only check: the MyTextView under 2131362254 must exist but is
                        // not kept.
                        if (((MyTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                            // Reached only when all five lookups succeed; the views are passed in
                            // the constructor's parameter order.
                            return new DialogStoryCloseDialogBinding((ConstraintLayout) view, hideByDateTakenSelectPair, photoAlbumSelectColumnCount, navPlainEntry, viewPagerAlbumCount);
                        }
                    }
                }
            }
        }
        // key holds the id whose lookup returned null. For example, a layout missing only
        // 2131362254 fails on the last check and reports that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogStoryCloseDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogStoryCloseDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false; the view is added only when z is true, which then
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732629), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Assigns by position with no checks: buttons, then the TextView, then the image.
     */
    public DialogStoryCloseDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TypeFaceButton button, @NonNull TypeFaceButton photoAlbumQuerySelectPair, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.cancelButton = button;
        this.confirmButton = photoAlbumQuerySelectPair;
        this.messageText = textView;
        this.closeIcon = appCompatImageView;
    }
}
