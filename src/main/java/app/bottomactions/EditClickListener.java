/*
 * Handles a tap on the edit action of the media bottom bar. It hides the editor's new badge,
 * stores false under show_detail_editor_new, and passes the EDIT action to the layout's action
 * callback.
 */
package app.bottomactions;

import android.content.Context;
import android.view.View;

import app.deferred.MediaDatabase;
import app.intent.ViewUtils;
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout;
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaBottomActionsBinding;

public final class EditClickListener implements View.OnClickListener {

    public final ZlMediaBottomActionsBinding binding;

    public final Context context;

    public final NormalBottomActionsLayout layout;

    public EditClickListener(ZlMediaBottomActionsBinding zlMediaBottomActionsBinding, Context context, NormalBottomActionsLayout layout) {
        super();
        this.binding = zlMediaBottomActionsBinding;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        int flags = NormalBottomActionsLayout.flags;
        // The badge is hidden before the callback runs, so it is already gone from the bar when
        // the edit action starts.
        ViewUtils.hide(binding.editorNewBadge);
        // Storing false under this key records that the new badge was dismissed, so code that
        // reads the key can keep it hidden later.
        MediaDatabase.getInstance(context).getPrefs().edit().putBoolean("show_detail_editor_new", false).apply();
        layout.getOnActionClick().invoke(NormalBottomActionsLayout.BottomActionType.EDIT);
    }

}
