/*
 * Binds a layout's LinearLayout root and four required views to final fields. inflate turns the
 * layout resource from NPFog.d(2124732559) into a detached root and passes it to bind. bind looks
 * up two Buttons, a RecyclerView and a TextView in a fixed order, and it throws a
 * NullPointerException naming the first id whose lookup returns null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class DialogDebugXmlViewerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnDebugCopyXmlToClipboard;

    @NonNull
    public final Button btnSaveReadMeFile;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public DialogDebugXmlViewerBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDebugCopyXmlToClipboard, @NonNull Button btnSaveReadMeFile,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnDebugCopyXmlToClipboard = btnDebugCopyXmlToClipboard;
        this.btnSaveReadMeFile = btnSaveReadMeFile;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDebugXmlViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDebugXmlViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root detached so that bind gets the layout root, while parent
        // only supplies layout params. With attachToParent true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(NPFog.d(2124732559), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDebugXmlViewerBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the failure message can name it. Lookups run in the
        // order 2131362086, 2131362087, 2131363725, 2131364293.
        int id;
        missingId: {
            id = 2131362086;
            Button btnDebugCopyXmlToClipboard = (Button)AppUtils.findViewByIdRecursive(id, rootView);
            if (btnDebugCopyXmlToClipboard != null) {
                id = 2131362087;
                Button btnSaveReadMeFile = (Button)AppUtils.findViewByIdRecursive(id, rootView);
                if (btnSaveReadMeFile != null) {
                    id = 2131363725;
                    RecyclerView recyclerView = (RecyclerView)AppUtils.findViewByIdRecursive(id, rootView);
                    if (recyclerView != null) {
                        id = 2131364293;
                        TextView textView = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                        if (textView != null) {
                            // Reached only when all four lookups succeed. rootView must be a
                            // LinearLayout or this cast throws ClassCastException.
                            return new DialogDebugXmlViewerBinding((LinearLayout)rootView, btnDebugCopyXmlToClipboard, btnSaveReadMeFile, recyclerView, textView);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached after any null lookup. getResourceName supplies the resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
