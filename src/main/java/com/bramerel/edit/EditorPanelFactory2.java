/*
 * Serves as a Kotlin no-argument function whose branch is fixed by the constructor's action.
 * Action 0 inflates an HSL panel binding. Action 1 rebuilds the editor's main tool list, deciding
 * the new-feature tags from preferences, the feature config and the app version, then attaches the
 * list to the tool RecyclerView and returns the adapter. Action 2 closes the drawing panel and
 * drops the drawing helper, and any other value re-enables the filter panel's home and download
 * buttons.
 */
package com.bramerel.edit;

import app.list.ItemAdapter;

import app.player.PlayerBundleHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photoeditor.step.EditType;
import com.bramerel.edit.neweditor.EditToolItems;

import app.events.CompatChecks;

import gallery.hidepictures.photovault.lockgallery.App;

import app.deferred.MediaDatabase;

import app.dispatch.BiActionRouter;

import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding;

import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils;
import app.intent.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.dispatch3.AppUtils;

import prefs.PreferenceStore;

import recycler.RecyclerUtils;

import app.stats.AppSession;
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig;

public final class EditorPanelFactory2 implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final EditorActivity activity;

    public EditorPanelFactory2(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        // Starts true and is cleared below when the drawing tag must not show; from then on it
        // serves as the drawing-tag flag.
        boolean z = true;
        EditorActivity editorActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = EditorActivity.defaultPosition;
                return EditorHslPanelBinding.inflate(editorActivity.getLayoutInflater());
            case 1:
                int i2 = EditorActivity.defaultPosition;
                // Takes at most the first six tool icons, so size is 6, or fewer when ICON_RES_IDS
                // is shorter.
                int size = kotlin.collections.CollectionsKt.take(EditToolItems.ICON_RES_IDS, 6).size();
                // The activity's own list is cleared and refilled in place, so any holder of this
                // list reference sees the new items.
                ArrayList arrayList = editorActivity.getPanelItems();
                arrayList.clear();
                boolean debugBuild = App.isDebugMode;
                boolean showAdjustTag;
                // The adjust tag needs the stored flag (default true), the feature config's
                // new-feature check and the pre-187 version check; when any of these fails, the
                // guide is marked shown instead.
                if (PreferenceStore.getBoolean("editor_adjust_new_tag_need_show", true) && new AdConfig(editorActivity).isNewFeature()) {
                    CompatChecks.VersionChecks.getClass();
                    if (CompatChecks.VersionChecks.isOlderThan187()) {
                        showAdjustTag = true;
                    } else {
                        GuideHelper.INSTANCE.getClass();
                        GuideHelper.markGuideShown();
                        showAdjustTag = false;
                    }
                } else {
                    GuideHelper.INSTANCE.getClass();
                    GuideHelper.markGuideShown();
                    showAdjustTag = false;
                }
                // A boxed Boolean with a false default; it is unboxed when passed to setSelected.
                Boolean showTextTag = PreferenceStore.getBoolean("text_new_tag_need_show", false);
                CompatChecks.VersionChecks.getClass();
                boolean showBlurTag;
                // With no stored value, the default follows the version code: 191 gives true,
                // while 192 or more gives false; the feature config must also report a new
                // feature.
                if (PreferenceStore.getBoolean("show_edit_blur_red", AppInfoUtils.INSTANCE.getVersionCode(AppSession.getContext()) < 192) && new AdConfig(editorActivity).isNewFeature()) {
                    showBlurTag = true;
                } else {
                    showBlurTag = false;
                }
                // Logged whenever the tag is due, before and regardless of the edit-type check
                // further down.
                if (showBlurTag) {
                    PlayerBundleHelper.logAndSend("edit_home", "action", "blur_tag_show");
                }
                // The drawing tag follows the same pattern, with its default coming from the
                // pre-194 version check.
                if (!PreferenceStore.getBoolean("show_edit_draw_red", CompatChecks.VersionChecks.isOlderThan194()) || !new AdConfig(editorActivity).isNewFeature()) {
                    z = false;
                }
                // Logs a plain message with the drawing flag's value appended.
                AppUtils.logEvent("sam, 193涂鸦，isNewDraw = " + z);
                if (z) {
                    PlayerBundleHelper.logAndSend("edit_home", "action", "draw_tag_show");
                }
                // Adds one EditToolItems per index from 0 to size minus 1, e.g. indices 0 to 5
                // when six icons exist.
                Iterator it = kotlin.ranges.RangesKt.until(0, size).iterator();
                while (it.hasNext()) {
                    arrayList.add(new EditToolItems(((kotlin.collections.IntIterator) it).nextInt()));
                }
                // Only the main tool list shows the new-feature tags
                if (editorActivity.getCurrentEditType() == EditType.NONE) {
                    Object obj;
                    Object obj2;
                    Object obj3;
                    Object obj4;
                    // Each of the four searches takes the first item of its edit type; if no item
                    // has that type, no flag is set for it.
                    Iterator it2 = arrayList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            obj = it2.next();
                            if (((EditToolItems) obj).getEditType() == EditType.ADJUST) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    EditToolItems editToolItems = (EditToolItems) obj;
                    if (editToolItems != null) {
                        editToolItems.setSelected(showAdjustTag);
                    }
                    Iterator it3 = arrayList.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            obj2 = it3.next();
                            if (((EditToolItems) obj2).getEditType() == EditType.TEXT) {
                                break;
                            }
                        } else {
                            obj2 = null;
                            break;
                        }
                    }
                    EditToolItems editToolItems2 = (EditToolItems) obj2;
                    if (editToolItems2 != null) {
                        editToolItems2.setSelected(showTextTag);
                    }
                    Iterator it4 = arrayList.iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            obj3 = it4.next();
                            if (((EditToolItems) obj3).getEditType() == EditType.BLUR2) {
                                break;
                            }
                        } else {
                            obj3 = null;
                            break;
                        }
                    }
                    EditToolItems editToolItems3 = (EditToolItems) obj3;
                    if (editToolItems3 != null) {
                        editToolItems3.setSelected(showBlurTag);
                    }
                    Iterator it5 = arrayList.iterator();
                    while (true) {
                        if (it5.hasNext()) {
                            obj4 = it5.next();
                            if (((EditToolItems) obj4).getEditType() == EditType.DRAWING) {
                                break;
                            }
                        } else {
                            obj4 = null;
                            break;
                        }
                    }
                    EditToolItems editToolItems4 = (EditToolItems) obj4;
                    if (editToolItems4 != null) {
                        editToolItems4.setSelected(z);
                    }
                }
                // The tool list is the binding's one RecyclerView (EditorScrollTask reads the tools from it).
                RecyclerView rvEditTools = editorActivity.getBinding().recyclerView;
                RecyclerUtils.setupLayout(rvEditTools, 0, 30);
                BiActionRouter biActionRouter = new BiActionRouter(editorActivity, 2);
                // setupAdapter builds the adapter for this RecyclerView with a BiActionRouter of
                // kind 2 as its two-argument callback; the result is set on the RecyclerView again
                // below before items are supplied.
                ItemAdapter adapter = RecyclerUtils.setupAdapter(rvEditTools, (kotlin.jvm.functions.Function2) biActionRouter);
                editorActivity.getBinding().recyclerView.setAdapter(adapter);
                // Items are set after the adapter is attached, and the scroll task is queued with
                // withNext only after both.
                adapter.setItems(arrayList);
                ViewUtils.withNext(editorActivity.getBinding().recyclerView, new EditorScrollTask(editorActivity, 0));
                // The adapter is this branch's value, while branch 2 and the default return Unit.
                return adapter;
            case 2:
                int i3 = EditorActivity.defaultPosition;
                // Slides the bars back in as the drawing panel goes (as EditorBindingAction kind 1).
                editorActivity.hideDrawingPanel();
                // hideDrawingPanel runs while the drawing helper is still set.
                editorActivity.setDrawingHelper(null);
                return unit;
            default:
                int i4 = EditorActivity.defaultPosition;
                // Reads the binding from getLookupHelper(), so the filter helper must already
                // exist.
                EditorFilterPanelBinding editorFilterPanelBinding = editorActivity.getLookupHelper().getBinding();
                editorFilterPanelBinding.bottomPanel.homeImageview.setEnabled(true);
                editorFilterPanelBinding.bottomPanel.downloadImageview.setEnabled(true);
                return unit;
        }
    }
}
