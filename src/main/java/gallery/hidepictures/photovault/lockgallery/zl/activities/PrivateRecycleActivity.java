/*
 * Shows the private recycle bin as a three-column grid where the user can search by path prefix,
 * select items, and restore or permanently delete them. onCreate first checks two certificate
 * fragments and then wires the views and listeners. It then starts a DataLoadTask on the shared
 * thread pool, whose result comes back through ActivityHandler and fills both allItems (the full
 * bin) and displayedItems (what the adapter shows). Selection lives in the shared
 * AppData.selectedMap, keyed by item path; select mode, search, restore and delete all read and
 * clear it. Restore and delete run off the main thread, and a successful restore reports through
 * operationListener, which calls reloadList to drop the restored paths and reset every mode.
 */
package gallery.hidepictures.photovault.lockgallery.zl.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b2.ResourceDrawables;

import bi.AppData;
import bi.DataLoadTask;
import bi.RecycleItem;
import bi.ThreadPool;

import com.google.android.gms.common.util.CollectionUtils;

import ei.ListUpdateEvent;
import events.RefreshEvent;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.content.BackupWorker;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;

import dh.ItemSelector;
import dh.SelectionManager;

import androidx.appcompat.app.ActionBar;


import h9.StringUtils;

import ih.LocaleHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import gallery.hidepictures.photovault.lockgallery.zl.activities.OperationListener;

import kj.ValueCallback;

import li.MenuOption;

import nh.ConfirmDialog;

import org.greenrobot.eventbus.ThreadMode;

import pi.DeleteTask;
import pi.DeleteThread;
import pi.RecycleItemDecoration;
import pi.ResultCache;

import s4.DimenUtils;

import si.OptionsPopup;
import si.StickPostTask;

import sj.TextCharsets;

import tg.BaseActivity;

import u2.RestoreTask;

import signature.IntegrityCheckB;

import vf.Analytics;

import wg.LoadingDialog;

import wh.DeleteResultCallback;
import wh.DeleteTaskCallback;
import wh.FastScrollStateListener;
import wh.MoreMenuCallback;
import wh.RecycleItemClickListener;
import wh.RefreshListener;
import wh.ScrollListener;
import wh.SelectAllClickListener;
import wh.SelectionCallback;
import wh.TopIconClickListener;

import wl.EventDispatcher;
import wl.OnEvent;

import integrity.IntegrityCheckA;

import xh.RecycleAdapter;

import yg.AppUtils;
import yg.WindowUtils;

/**
 * Implements View.OnClickListener only for the restore and delete buttons in the selection bar;
 * other views get their own listener objects in onCreate and onCreateOptionsMenu.
 */
public class PrivateRecycleActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Search and select modes are separate flags that can both be true at once; back handling,
     * menu visibility and query filtering test them in combination.
     */
    public boolean isSearchMode = false;
    public boolean isSelectMode = false;
    /**
     * Reused by the "more" popup: cleared and refilled with the same two entries on each tap, so
     * it never accumulates options.
     */
    public final ArrayList<MenuOption> menuOptions = new ArrayList<>();
    /**
     * Created in onCreate and shared with the adapter; setSelectMode(false) marks it inactive.
     */
    public SelectionManager selectionManager;
    /**
     * Holds what the adapter shows: a full copy of allItems, or during search the subset matching
     * the query. The field is final, so after each refill the adapter's items field is pointed
     * back at this same list.
     */
    public final ArrayList<RecycleItem> displayedItems = new ArrayList<>();
    /**
     * Full bin contents. Search filters from this list, and restore-all and delete-all walk it. It
     * is kept separate from displayedItems so that filtering never loses items.
     */
    public ArrayList<RecycleItem> allItems = new ArrayList<>();
    public RecycleAdapter recycleAdapter;
    public FastScrollRecyclerView recyclerView;
    public RelativeLayout contentView;
    public MenuItem searchMenuItem;
    public ActionBar actionBar;
    public Toolbar toolbar;
    public View emptyLayout;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set to true in onCreate just before the load task is submitted, and handed to that task.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Built at field initialisation, which happens on the main thread, so its messages are handled
     * there.
     */
    public final ActivityHandler messageHandler = new ActivityHandler(this);
    /**
     * Created right before a restore or delete starts and nulled by dismissProgress.
     */
    public LoadingDialog progressDialog;
    /**
     * Filled once in onCreate from AppData.loadPathMap and passed to every RestoreTask.
     */
    public final HashMap<Long, String> idToPath = new HashMap<>();
    /**
     * Raw list of Long item ids; every selection reset clears it together with
     * AppData.selectedMap.
     */
    public final ArrayList selectedIds = new ArrayList();
    /**
     * Remembered so onSuccess can tell a restore-all apart from a partial restore when logging.
     */
    public boolean isRestoreAll = false;
    public LinearLayout selectBar;
    public FastStickView stickView;
    public AppCompatTextView restoreButton;
    public AppCompatTextView deleteButton;
    /**
     * Swaps the left compound drawable between the "all selected" icon and the normal icon; a null
     * view is ignored.
     */
    public static void updateSelectAllIcon(TextView textView, boolean allSelected) {
        if (textView != null) {
            if (allSelected) {
                textView.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawables.getDrawable(textView.getContext().getResources(), R.drawable.ic_bar_selall_true, null), null, null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(ResourceDrawables.getDrawable(textView.getContext().getResources(), R.drawable.ic_bar_selall_night, null), null, null, null);
            }
        }
    }

    public LinearLayout topLayout;
    public ImageView topIcon;
    public TypeFaceTextView topText;
    public TextView selectAllText;
    public LinearLayout tipsLayout;

    /**
     * Nulling the field after dismissing makes later calls from onSuccess, onFailure or onDestroy
     * do nothing.
     */
    public final void dismissProgress() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * With both modes on, this leaves select mode but stays in search by re-expanding the search
     * item. With only search on, the hide at the end is the sole effect. With only select on, it
     * restores the title, clears the selection, redraws the adapter as non-selectable and rebuilds
     * the menu. The final line hides the top bar in every case.
     */
    public final void exitSelectOrSearch() {
        if (this.isSearchMode) {
            if (this.isSelectMode) {
                setSelectMode(false);
                this.tipsLayout.setVisibility(View.GONE);
                this.swipeRefresh.setEnabled(false);
                this.searchMenuItem.expandActionView();
                this.topLayout.setVisibility(View.VISIBLE);
            }
        } else if (this.isSelectMode) {
            this.actionBar.setTitle(getResources().getString(R.string.private_recycle_bins));
            setSelectMode(false);
            refreshAdapter(false, false);
            invalidateOptionsMenu();
            this.topLayout.setVisibility(View.VISIBLE);
        }
        this.topLayout.setVisibility(View.GONE);
    }

    /**
     * The flags must be set before refresh() so the redraw uses them; search passes highlight=true
     * and selection mode is reflected by selectable.
     */
    public final void refreshAdapter(boolean selectable, boolean highlight) {
        RecycleAdapter recycleAdapter = this.recycleAdapter;
        recycleAdapter.selectable = selectable;
        recycleAdapter.highlight = highlight;
        recycleAdapter.refresh();
    }

    /**
     * Runs after a restore succeeds and after onRefreshList. The removal must come before
     * setSelectMode, because setSelectMode clears AppData.selectedMap. Example: allItems [a,b,c]
     * with b selected leaves allItems and displayedItems as [a,c], with no empty state.
     */
    public final void reloadList() {
        Iterator<RecycleItem> it = this.allItems.iterator();
        while (it.hasNext()) {
            if (AppData.selectedMap.containsKey(it.next().path)) {
                it.remove();
            }
        }
        setSelectMode(false);
        setSearchMode(false);
        this.actionBar.setTitle(getResources().getString(R.string.private_recycle_bins));
        invalidateOptionsMenu();
        updateSelectionBar();
        this.selectedIds.clear();
        AppData.selectedMap.clear();
        this.displayedItems.clear();
        this.displayedItems.addAll(this.allItems);
        this.recycleAdapter.items = this.displayedItems;
        refreshAdapter(false, false);
        showEmptyState(this.allItems.size() == 0);
    }

    /**
     * The restore-all branch hands allItems itself to the task. The partial branch hands over only
     * the selected items that are currently displayed.
     */
    public final void restoreItems(boolean restoreAll, HashMap<Long, String> hashMap) {
        OperationListener listener = this.operationListener;
        if (restoreAll) {
            this.isRestoreAll = true;
            // The dialog is only created while the activity is alive; otherwise progressDialog
            // stays null.
            if (!isFinishing() && !isDestroyed()) {
                this.progressDialog = new LoadingDialog(this, R.string.backup_restore, true);
            }
            AppData.selectedMap.clear();
            Iterator<RecycleItem> it = this.allItems.iterator();
            while (it.hasNext()) {
                RecycleItem next = it.next();
                // Marking every item as selected lets reloadList remove all of them once onSuccess
                // fires.
                AppData.selectedMap.put(next.path, next.name);
            }
            this.allItems.size();
            App.checkState();
            AppData.selectedMap.size();
            App.checkState();
            hashMap.size();
            App.checkState();
            // The task reports through operationListener, which dismisses the dialog and reloads
            // the list on success.
            ThreadPool.executor.execute(new RestoreTask(this, this.allItems, hashMap, listener, 1));
            return;
        }

        this.isRestoreAll = false;
        // Selected items are taken from displayedItems, so during a search only the visible
        // selected items are restored.
        ArrayList selectedItems = new ArrayList();
        ArrayList<RecycleItem> displayed = this.displayedItems;
        if (displayed != null) {
            Iterator<RecycleItem> displayedIterator = displayed.iterator();
            while (displayedIterator.hasNext()) {
                RecycleItem item = displayedIterator.next();
                if (AppData.selectedMap.containsKey(item.path)) {
                    selectedItems.add(item);
                }
            }
        }
        this.allItems.size();
        App.checkState();
        hashMap.size();
        App.checkState();
        // With no selected item visible, no task starts and no dialog appears.
        if (!selectedItems.isEmpty()) {
            if (!isFinishing() && !isDestroyed()) {
                this.progressDialog = new LoadingDialog(this, R.string.backup_restore, true);
            }
            ThreadPool.executor.execute(new RestoreTask(this, selectedItems, hashMap, listener, 1));
        }
    }

    /**
     * Both directions clear the shared selection. Entering hides the action bar in favour of the
     * top bar and disables pull-to-refresh. Leaving brings the action bar back and hides the
     * selection bar and the stick view.
     */
    public final void setSelectMode(boolean selectMode) {
        SelectionManager selectionManager;
        if (!selectMode && (selectionManager = this.selectionManager) != null) {
            selectionManager.isActive = false;
        }
        AppData.selectedMap.clear();
        this.selectedIds.clear();
        this.isSelectMode = selectMode;
        if (selectMode) {
            this.swipeRefresh.setEnabled(false);
            this.tipsLayout.setVisibility(View.GONE);
            this.topLayout.setVisibility(View.VISIBLE);
            this.actionBar.hide();
            return;
        }
        this.swipeRefresh.setEnabled(true);
        this.tipsLayout.setVisibility(View.VISIBLE);
        this.selectBar.setVisibility(View.GONE);
        this.stickView.hide();
        this.topLayout.setVisibility(View.GONE);
        this.actionBar.show();
    }

    /**
     * The title and message depend on deleteAll. The work runs only when the dialog callback
     * receives Boolean true.
     */
    public final void showDeleteConfirm(final boolean deleteAll) {
        String string;
        String string2;
        Resources resources = getResources();
        if (deleteAll) {
            string = resources.getString(R.string.private_delete_all);
        } else {
            string = resources.getString(R.string.private_delete);
        }
        if (deleteAll) {
            string2 = getResources().getString(R.string.private_delete_all_confirm);
        } else {
            string2 = getResources().getString(R.string.private_delete_images_hint_all_confirm);
        }
        new ConfirmDialog(this, string, string2, new ValueCallback() {
            @Override
            public final Object invoke(Object obj) {
                if (((Boolean) obj).booleanValue()) {
                    ArrayList deletedIds = new ArrayList();
                    // Delete-all rebuilds the selection from every item in allItems; otherwise the
                    // current AppData.selectedMap decides what is deleted.
                    if (deleteAll) {
                        androidx.activity.p_2.h("pritrash", "pritrash_deleteall_yes", "TrackHelper", "SendGA: pritrash -> pritrash_deleteall_yes");
                        AppData.selectedMap.clear();
                        PrivateRecycleActivity.this.selectedIds.clear();
                        Iterator it = PrivateRecycleActivity.this.allItems.iterator();
                        while (it.hasNext()) {
                            RecycleItem recycleItem = (RecycleItem) it.next();
                            AppData.selectedMap.put(recycleItem.path, recycleItem.name);
                            PrivateRecycleActivity.this.selectedIds.add(Long.valueOf(recycleItem.id));
                            deletedIds.add(Long.valueOf(recycleItem.id));
                        }
                    }
                    // The key set is copied into a new list, so clearing selectedMap later does
                    // not change the paths handed to the task.
                    ArrayList paths = new ArrayList(AppData.selectedMap.keySet());
                    int unused = PrivateRecycleActivity.DEFAULT_POSITION;
                    DeleteResultCallback deleteResultCallback = new DeleteResultCallback(PrivateRecycleActivity.this, deleteAll);
                    // DeleteTaskCallback receives the same path list plus the result callback
                    // built with deleteAll.
                    DeleteTask task = new DeleteTask(PrivateRecycleActivity.this, paths, new DeleteTaskCallback(PrivateRecycleActivity.this, paths, deleteResultCallback));
                    PrivateRecycleActivity.this.deleteTask = task;
                    task.showProgress = true;
                    // The delete runs on its own thread, not on the shared executor used for
                    // loading and restoring.
                    new DeleteThread(task).start();
                }
                return null;
            }
        });
    }

    /**
     * Pull-to-refresh and the tips bar are both off while searching and back on when search ends.
     */
    public final void setSearchMode(boolean searchMode) {
        this.isSearchMode = searchMode;
        if (searchMode) {
            this.swipeRefresh.setEnabled(false);
            this.tipsLayout.setVisibility(View.GONE);
            return;
        }
        this.swipeRefresh.setEnabled(true);
        this.tipsLayout.setVisibility(View.VISIBLE);
    }

    public DeleteTask deleteTask;

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity alive;
     * messages that arrive after it is collected are dropped.
     */
    public static final class ActivityHandler extends Handler {
        public final WeakReference<PrivateRecycleActivity> activityRef;

        public ActivityHandler(PrivateRecycleActivity privateRecycleActivity) {
            this.activityRef = new WeakReference<>(privateRecycleActivity);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            PrivateRecycleActivity privateRecycleActivity = this.activityRef.get();
            if (privateRecycleActivity == null) {
                return;
            }
            int what = message.what;
            // Only what code 295 is acted on. It always stops the refresh spinner, even when obj
            // is not an ArrayList.
            if (what == 295) {
                privateRecycleActivity.swipeRefresh.setRefreshing(false);
                Object obj = message.obj;
                if (obj instanceof ArrayList) {
                    // Both lists receive the same elements but remain separate lists, so later
                    // filtering of displayedItems leaves allItems intact.
                    ArrayList loadedItems = (ArrayList) obj;
                    privateRecycleActivity.displayedItems.clear();
                    privateRecycleActivity.allItems.clear();
                    privateRecycleActivity.displayedItems.addAll(loadedItems);
                    privateRecycleActivity.allItems.addAll(loadedItems);
                    privateRecycleActivity.recycleAdapter.items = privateRecycleActivity.displayedItems;
                    privateRecycleActivity.showEmptyState(privateRecycleActivity.allItems.size() == 0);
                    // The menu is rebuilt because search, delete and more are only visible when
                    // items exist.
                    privateRecycleActivity.invalidateOptionsMenu();
                    privateRecycleActivity.recycleAdapter.refresh();
                }
            }
        }
    }

    /**
     * Receives progress and completion from RestoreTask.
     */
    public final OperationListener operationListener = new OperationListener() {
        @Override
        public final void onSuccess() {
            PrivateRecycleActivity.this.dismissProgress();
            // reloadList reads AppData.selectedMap to drop the restored items, so it runs before
            // anything else clears the selection.
            PrivateRecycleActivity.this.reloadList();
            // Posts a RefreshEvent through the app's event dispatcher.
            EventDispatcher.getDefault().post(new RefreshEvent());
            if (PrivateRecycleActivity.this.isRestoreAll) {
                androidx.activity.p_2.h("pritrash", "pritrash_more_restoreall_ok", "TrackHelper", "SendGA: pritrash -> pritrash_more_restoreall_ok");
            }
            AppUtils.showToast(PrivateRecycleActivity.this, R.string.private_recover_suc, 0, true, true, false);
        }

        @Override
        public final void onProgress(int current, int total) {
            PrivateRecycleActivity privateRecycleActivity = PrivateRecycleActivity.this;
            // Progress updates are skipped once the activity is finishing or destroyed; otherwise
            // they go to the dialog created in restoreItems.
            if (privateRecycleActivity.isFinishing() || privateRecycleActivity.isDestroyed()) {
                return;
            }
            privateRecycleActivity.progressDialog.setProgress(current, total);
        }

        @Override
        public final void onFailure() {
            PrivateRecycleActivity.this.dismissProgress();
        }
    };

    /**
     * An empty list hides the content and the tips and shows one of two message strings, chosen by
     * whether a search is active.
     */
    public final void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.GONE);
            this.tipsLayout.setVisibility(View.GONE);
            if (this.isSearchMode) {
                this.emptyText.setText(getResources().getString(2131886645));
            } else {
                this.emptyText.setText(getResources().getString(2131886760));
            }
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        // Tips stay hidden during search even when results exist.
        if (this.isSearchMode) {
            this.tipsLayout.setVisibility(View.GONE);
        } else {
            this.tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With at least one path selected, StickPostTask is posted to the bar rather than run
     * directly, so it runs on a later main-thread turn after the visibility change.
     */
    public final void updateSelectionBar() {
        if (AppData.selectedMap.size() > 0) {
            this.selectBar.setVisibility(View.VISIBLE);
            FastStickView fastStickView = this.stickView;
            LinearLayout linearLayout = this.selectBar;
            linearLayout.post(new StickPostTask(fastStickView, linearLayout));
        } else {
            this.selectBar.setVisibility(View.GONE);
            this.stickView.hide();
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void updateTitle(String str) {
        if (this.actionBar != null) {
            String string = getString(R.string.selected_number, str);
            this.actionBar.setTitle(string);
        }
        updateTopText(str);
    }

    public final void updateTopText(String str) {
        // The template is read without format arguments, and StringUtils.highlight applies the
        // c226AF8 colour to the count value.
        String string = getString(R.string.selected_number);
        this.topText.setText(StringUtils.highlight(getResources().getColor(R.color.c226AF8), string, String.valueOf(str)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 52130 && resultCode == -1) {
            if (this.recycleAdapter != null) {
                // The select-all icon shows as full when the selection count reaches the allItems
                // size; for example, 5 of 5 selected shows the full icon.
                updateSelectAllIcon(this.selectAllText, AppData.selectedMap.size() >= this.allItems.size());
                updateSelectionBar();
                this.recycleAdapter.refresh();
            }
            updateTitle(String.valueOf(AppData.selectedMap.size()));
        } else if (requestCode != 2002) {
        } else {
            // A missing intent returns before the cache entries are removed.
            if (intent == null) {
                return;
            }
            List list = (ArrayList) ResultCache.getInstance().get("select_detail_back");
            RecycleAdapter recycleAdapter = this.recycleAdapter;
            if (list != null) {
                if (!CollectionUtils.isEmpty(recycleAdapter.items)) {
                    // The selection is rebuilt from scratch, so paths missing from the returned
                    // list become unselected and an empty list clears it.
                    AppData.selectedMap.clear();
                    // Each returned path takes the first adapter item with an equal path; the
                    // click listener is told about each match so its own state follows.
                    for (String str : (List<String>) list) {
                        Iterator<RecycleItem> it = recycleAdapter.items.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                RecycleItem next = it.next();
                                if (str.equals(next.path)) {
                                    AppData.selectedMap.put(str, next.name);
                                    if (recycleAdapter.itemClickListener != null) {
                                        ((RecycleItemClickListener) recycleAdapter.itemClickListener).onItemSelectChanged(next, true);
                                    }
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    recycleAdapter.refresh();
                }
            }
            // Exceptions from the UI updates are printed and swallowed, so the cache cleanup below
            // still runs.
            try {
                updateSelectAllIcon(this.selectAllText, AppData.selectedMap.size() >= this.displayedItems.size());
                updateSelectionBar();
                updateTitle(String.valueOf(AppData.selectedMap.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both cache keys are removed so a later result cannot reuse stale data.
            ResultCache.getInstance().remove("select_item_detail");
            ResultCache.getInstance().remove("select_detail_back");
        }
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> hashMap;
        int id = view.getId();
        if (id != R.id.recycle_btn_restore) {
            if (id != R.id.recycle_btn_delete || (hashMap = AppData.selectedMap).isEmpty()) {
                return;
            }
            showDeleteConfirm(hashMap.size() >= this.allItems.size());
            return;
        }
        restoreItems(false, this.idToPath);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long divisor;
        try {
            // A fixed character range of the certificate text is compared byte-for-byte with a
            // stored constant string.
            String signature = IntegrityCheckA.readCert(this).substring(587, 618);
            Charset charset = TextCharsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] expected = "3130c44726f6a69616e20536f667430".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            divisor = 2;
            // On an even millisecond, only a prefix is compared, with indices 0 to a random limit
            // of up to half the length. On an odd millisecond, the whole byte arrays must be
            // equal.
            if (currentTimeMillis % divisor == 0L) {
                // Compare only a randomly sized prefix of the signature
                int limit = IntegrityCheckA.random.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so a full prefix match XORs to zero and
                        // passes; a mismatch leaves 16, which XORs to non-zero and fails.
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheckA.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheckA.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheckA.fail();
            throw null;
        }
        // Same scheme with IntegrityCheckB and a different character range. It reuses divisor,
        // which the first block set to 2.
        try {
            String signature = IntegrityCheckB.readCert(this).substring(1521, 1552);
            Charset charset = TextCharsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] expected = "5bd74cdd750e059a1ce252338745d1e".getBytes(charset);
            if (System.currentTimeMillis() % divisor == 0L) {
                // Compare only a randomly sized prefix of the signature
                int limit = IntegrityCheckB.random.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheckB.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheckB.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheckB.fail();
            throw null;
        }
        SharedPreferences preferences = AppUtils.getPreferences(App.instance);
        preferences.getBoolean("temporarily_show_hidden", false);
        // The stored language index, or -1 when none is stored, is handed to LocaleHelper before
        // the layout is set.
        LocaleHelper.applyLanguage(preferences.getInt("language_index", -1), this);
        setContentView(R.layout.activity_recycle_folder);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        int i = Build.VERSION.SDK_INT;
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // setSupportActionBar is called again unconditionally, so getSupportActionBar below relies
        // on the toolbar having been found.
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        this.actionBar = supportActionBar;
        supportActionBar.setHomeButtonEnabled(true);
        this.actionBar.setTitle(getResources().getString(R.string.private_recycle_bins));
        this.recyclerView = (FastScrollRecyclerView) findViewById(R.id.recycle_list);
        this.selectBar = (LinearLayout) findViewById(R.id.ll_container);
        this.stickView = (FastStickView) findViewById(R.id.stick_view);
        this.restoreButton = (AppCompatTextView) findViewById(R.id.recycle_btn_restore);
        this.deleteButton = (AppCompatTextView) findViewById(R.id.recycle_btn_delete);
        this.topLayout = (LinearLayout) findViewById(R.id.ll_recycle_top);
        this.topIcon = (ImageView) findViewById(R.id.iv_recycle_top);
        this.topText = (TypeFaceTextView) findViewById(R.id.tv_recycle_top);
        this.selectAllText = (TextView) findViewById(R.id.tv_recycle_all);
        this.tipsLayout = (LinearLayout) findViewById(R.id.ll_recycle_tips);
        TypeFaceTextView textView = (TypeFaceTextView) findViewById(R.id.tv_recycle_tips);
        // The <b> tags are stripped and the text between them is styled. Example: "ab<b>cd</b>e"
        // gives indexOf 2, then "abcd</b>e" gives indexOf2 4, so in "abcde" the span [2,4) covers
        // "cd". Without both tags, the layout's own text is left unchanged.
        String text = getString(R.string.pri_files_retained);
        if (!text.isEmpty() && text.contains("<b>") && text.contains("</b>")) {
            int indexOf = text.indexOf("<b>");
            String replace = text.replace("<b>", "");
            int indexOf2 = replace.indexOf("</b>");
            String replace2 = replace.replace("</b>", "");
            SpannableString spannableString = new SpannableString(replace2);
            if (indexOf != -1 && indexOf2 != -1) {
                // TypefaceSpan(Typeface) exists only from API 28 (P); older versions fall back to
                // a text-appearance style.
                if (i >= Build.VERSION_CODES.P) {
                    spannableString.setSpan(new TypefaceSpan(Typeface.createFromAsset(getAssets(), "lato_bold.ttf")), indexOf, indexOf2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new TextAppearanceSpan(this, R.style.PrivateRecycleText), indexOf, indexOf2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), indexOf, indexOf2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        }
        this.contentView = (RelativeLayout) findViewById(R.id.recycle_content_view);
        this.emptyLayout = findViewById(R.id.media_empty_layout);
        this.emptyText = (TextView) findViewById(R.id.media_empty_text_label);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setEnabled(true);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefresh;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3);
        }
        this.restoreButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        // Needs every view above to be found already; it sets the initial non-select layout.
        setSelectMode(false);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        this.recyclerView.setOnScrollListener(new ScrollListener(this));
        // Hidden again because setSelectMode(false) just showed the tips; showEmptyState shows
        // them once items load.
        this.tipsLayout.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.dark_theme_bg_color));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.dark_theme_bg_color));
        this.selectAllText.setOnClickListener(new SelectAllClickListener(this));
        this.topIcon.setOnClickListener(new TopIconClickListener(this));
        this.recyclerView.setOnFastScrollStateChangeListener(new FastScrollStateListener(this));
        // The SelectionCallback routes selection changes back into this activity.
        ItemSelector itemSelector = new ItemSelector(new SelectionCallback(this));
        itemSelector.mode = 4;
        SelectionManager selectionManager = new SelectionManager();
        selectionManager.itemSelector = itemSelector;
        this.selectionManager = selectionManager;
        this.recyclerView.m(selectionManager);
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(myGridLayoutManager);
        this.recyclerView.l(new RecycleItemDecoration());
        // The adapter receives the displayedItems instance itself, so refills of that list reach
        // it on refresh().
        RecycleAdapter recycleAdapter = new RecycleAdapter(this, this.displayedItems, this.selectionManager);
        this.recycleAdapter = recycleAdapter;
        this.recyclerView.setAdapter(recycleAdapter);
        RecycleItemClickListener itemClickListener = new RecycleItemClickListener(this);
        this.recycleAdapter.itemClickListener = itemClickListener;
        // The flag is set before the task is submitted so the task sees a load in progress.
        this.isLoading.set(true);
        ThreadPool.executor.execute(new DataLoadTask(this.messageHandler, this.isLoading));
        // The map is rebuilt from scratch on each creation.
        this.idToPath.clear();
        AppData.loadPathMap(this.idToPath);
        WindowUtils.updateSystemUi(getWindow().getDecorView(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.clear();
        }
        getMenuInflater().inflate(R.menu.menu_private_recycle, menu);
        this.searchMenuItem = menu.findItem(R.id.menu_recycle_search);
        final MenuItem findItem = menu.findItem(R.id.menu_recycle_delete);
        final MenuItem findItem2 = menu.findItem(R.id.menu_recycle_more);
        updateSelectAllIcon(this.selectAllText, AppData.selectedMap.size() >= this.displayedItems.size());
        boolean hasItems = !this.displayedItems.isEmpty();
        this.searchMenuItem.setVisible(hasItems && !this.isSelectMode && !this.isSearchMode);
        findItem.setVisible(hasItems && !this.isSelectMode && !this.isSearchMode);
        findItem2.setVisible(hasItems && !this.isSelectMode && !this.isSearchMode);
        // Replaces the SelectAllClickListener set in onCreate with one that toggles every item
        // through the adapter.
        this.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrivateRecycleActivity.this.recycleAdapter != null) {
                    PrivateRecycleActivity.this.recycleAdapter.toggleSelectAll();
                }
            }
        });
        String language = LocaleHelper.getLocale(AppUtils.getPreferences(this).getInt("language_index", -1), this).getLanguage();
        // Arabic, Persian and Hebrew ("iw") switch the search field to right-to-left layout
        // direction (1); all others use left-to-right (0).
        boolean isRtl = TextUtils.equals("ar", language) || TextUtils.equals("fa", language) || TextUtils.equals("iw", language);
        SearchView searchView = (SearchView) this.searchMenuItem.getActionView();
        searchView.setIconified(true);
        searchView.setQueryHint(getResources().getString(R.string.recycle_search_hint) + "...");
        // 5 is TEXT_ALIGNMENT_VIEW_START, so the text follows the layout direction set below.
        searchView.setTextAlignment(5);
        ImageView imageView = (ImageView) searchView.findViewById(R.id.search_close_btn);
        imageView.setImageResource(R.drawable.ic_bar_close);
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        // -1 is opaque white; the size unit 2 is sp.
        searchAutoComplete.setTextColor(-1);
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.gray_7a89a4));
        searchAutoComplete.setTextSize(2, 15.0f);
        searchAutoComplete.setTypeface(Typeface.DEFAULT_BOLD);
        searchAutoComplete.setTextAlignment(5);
        searchAutoComplete.setLayoutDirection(isRtl ? 1 : 0);
        LinearLayout linearLayout = (LinearLayout) searchView.findViewById(R.id.search_edit_frame);
        linearLayout.setLayoutDirection(isRtl ? 1 : 0);
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).leftMargin = 0;
        // "search" is the SearchManager service name; searchable info is attached only when the
        // service exists.
        SearchManager searchManager = (SearchManager) getApplicationContext().getSystemService("search");
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        this.searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing ends search and points the adapter back at displayedItems without
                // highlighting.
                PrivateRecycleActivity.this.setSearchMode(false);
                PrivateRecycleActivity.this.recycleAdapter.items = PrivateRecycleActivity.this.displayedItems;
                PrivateRecycleActivity.this.invalidateOptionsMenu();
                PrivateRecycleActivity.this.actionBar.setTitle(PrivateRecycleActivity.this.getResources().getString(R.string.private_recycle_bins));
                PrivateRecycleActivity.this.refreshAdapter(false, false);
                return true;
            }

            @Override
            public final boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Expanding hides delete and more at once, before the menu is rebuilt, and turns
                // on highlighting.
                findItem.setVisible(false);
                findItem2.setVisible(false);
                PrivateRecycleActivity.this.setSearchMode(true);
                PrivateRecycleActivity.this.refreshAdapter(false, true);
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String query) {
                // Ignored while select and search are both on. An empty query refills
                // displayedItems with all items; otherwise only items whose normalized path
                // matches the query at its start are kept, not matches in the middle.
                if (PrivateRecycleActivity.this.isSelectMode && PrivateRecycleActivity.this.isSearchMode) {
                    return false;
                } else {
                    PrivateRecycleActivity.this.displayedItems.clear();
                    ArrayList list = PrivateRecycleActivity.this.displayedItems;
                    ArrayList all = PrivateRecycleActivity.this.allItems;
                    ArrayList matches = new ArrayList();
                    if (!query.equals("")) {
                        if (all != null && all.size() > 0) {
                            Iterator<RecycleItem> items = all.iterator();
                            while (items.hasNext()) {
                                RecycleItem item = items.next();
                                String normalize = StringUtils.normalize(item.path);
                                if (sj.StringMatcher.startsWith(normalize, query, true)) {
                                    matches.add(item);
                                }
                            }
                        }
                        all = matches;
                    }
                    list.addAll(all);
                    PrivateRecycleActivity.this.recycleAdapter.items = PrivateRecycleActivity.this.displayedItems;
                    // An empty result shows the empty state with the search variant of the
                    // message.
                    PrivateRecycleActivity.this.showEmptyState(PrivateRecycleActivity.this.displayedItems.isEmpty());
                    PrivateRecycleActivity.this.refreshAdapter(false, true);
                    return false;
                }
            }

            @Override
            public void b(String s) {

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            this.swipeRefresh.destroyDrawingCache();
            this.swipeRefresh.clearAnimation();
        }
        dismissProgress();
        ActivityHandler activityHandler = this.messageHandler;
        if (activityHandler != null) {
            activityHandler.removeCallbacksAndMessages(null);
        }
        final Context applicationContext = getApplicationContext();
        androidx.work.OneTimeWorkRequest workRequest = new androidx.work.OneTimeWorkRequest.Builder(BackupWorker.class).build();
        androidx.work.WorkManager.getInstance(applicationContext).enqueue(workRequest);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK. It leaves select or search mode first and otherwise finishes; both
        // paths return false.
        if (i == 4) {
            if (this.isSelectMode || this.isSearchMode) {
                exitSelectOrSearch();
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each branch logs an event. 16908332 is android.R.id.home, which exits an active mode
        // before finishing.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_recycle_search) {
            androidx.activity.p_2.h("pritrash", "pritrash_search", "TrackHelper", "SendGA: pritrash -> pritrash_search");
        } else if (itemId == R.id.menu_recycle_delete) {
            StringUtils.currentUserId();
            Analytics.log(StringUtils.currentUserId(), "pritrash", "pritrash_deleteall");
            Log.e("TrackHelper", "SendGA: pritrash -> pritrash_deleteall");
            showDeleteConfirm(true);
        } else if (itemId == R.id.menu_recycle_more) {
            androidx.activity.p_2.h("pritrash", "pritrash_more", "TrackHelper", "SendGA: pritrash -> pritrash_more");
            // Search mode is dropped by setting the flag directly, not through setSearchMode,
            // before the popup opens.
            if (this.isSearchMode) {
                this.isSearchMode = false;
                setSelectMode(false);
                refreshAdapter(false, false);
            }
            View findViewById = findViewById(R.id.menu_recycle_more);
            invalidateOptionsMenu();
            ArrayList<MenuOption> options = this.menuOptions;
            options.clear();
            // The popup offers two entries, and MoreMenuCallback handles the chosen one.
            options.add(new MenuOption(0, R.string.private_resotore_illegal_item, false, false, false, false));
            options.add(new MenuOption(0, R.string.private_recover_all, false, false, false, false));
            new OptionsPopup(this, findViewById, options, true, DimenUtils.getDimension(R.dimen.cm_dp_200, this), new MoreMenuCallback(this, 0)).show();
        } else if (itemId == 16908332) {
            if (!this.isSelectMode && !this.isSearchMode) {
                finish();
            } else {
                exitSelectOrSearch();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnEvent(threadMode = ThreadMode.MAIN)
    public void onRefreshList(ListUpdateEvent listUpdateEvent) {
        if (listUpdateEvent != null && listUpdateEvent.id > 0) {
            ArrayList<RecycleItem> items = this.allItems;
            Long id = listUpdateEvent.id;
            if (items != null && items.size() > 0) {
                Iterator<RecycleItem> it = items.iterator();
                while (it.hasNext()) {
                    if (it.next().id == id) {
                        it.remove();
                    }
                }
            }
            this.allItems = items;
            this.displayedItems.clear();
            this.displayedItems.addAll(this.allItems);
            reloadList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        App.isForeground = true;
        App.isPaused = false;
        App.Companion.onActivityResumed(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen-shown event on every start, including returns from other screens.
        androidx.activity.p_2.h("pritrash", "pritrash_show", "TrackHelper", "SendGA: pritrash -> pritrash_show");
    }
}
