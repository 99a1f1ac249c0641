/*
 * Runs once as a Function0 to build the adjust panel and returns the list adapter. It refills the
 * helper's item list with one AdjustOptionItem per table index, skipping any type already in
 * helper.getOptionTypes(). It then attaches the preview-icon touch listener and configures the
 * seek bar's range and listener. Finally it lays out the recycler view, gives the adapter the item
 * list and shows the bottom panel.
 */
package com.bramerel.edit.neweditor.adjust;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorPanelBottomBinding;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.IntIterator;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import kotlin.jvm.functions.Function0;

import app.list.ItemAdapter;

import recycler.RecyclerUtils;

import ranges.MathUtils;

public final class AdjustPanelInitializer implements Function0 {
    public final AdjustRVHelper helper;

    public AdjustPanelInitializer(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override // functions.Function0
    public final Object invoke() {
        AdjustRVHelper helper = this.helper;
        helper.getClass();
        // The icon table's size decides which indices are tried. It must equal optionTypes' size,
        // or getType would throw for the extra indices.
        int size = AdjustOptionItem.iconResIds.size();
        ArrayList arrayList = helper.getAdjustItems();
        // Clearing first keeps a repeated invoke from adding every option a second time.
        arrayList.clear();
        Iterator it = MathUtils.until(0, size).iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            AdjustOptionItem adjustOptionItem = new AdjustOptionItem(index);
            // getOptionTypes() works as an exclusion list here. An option whose type it contains
            // gets no row in the panel.
            if (!helper.getOptionTypes().contains(adjustOptionItem.getType())) {
                arrayList.add(adjustOptionItem);
            }
        }
        AdjustSeekbarTouchListener touchListener = new AdjustSeekbarTouchListener(helper);
        helper.getPreviewIcon().setOnTouchListener(touchListener);
        CustomGradientKt customGradientKt = helper.getSeekBar();
        customGradientKt.setLeftAndRight(true);
        // The slider is set to -100..100 with left-and-right mode on, before its progress listener
        // is attached.
        customGradientKt.setRange(-100, 100);
        customGradientKt.setOnProgressChangedListener(new AdjustSliderListener(helper));
        EditorAdjustPanelBinding editorAdjustPanelBinding = helper.getBinding();
        RecyclerView adjustList = editorAdjustPanelBinding.adjustList;
        RecyclerUtils.setupLayout(adjustList, 0, 30);
        ItemAdapter adapter = RecyclerUtils.setupAdapter(adjustList, new AdjustRecyclerSetup(helper));
        editorAdjustPanelBinding.adjustList.setAdapter(adapter);
        // The adapter receives the helper's own item list object rather than a newly built one.
        adapter.setItems(arrayList);
        boolean extendedMode = helper.getExtendedMode();
        EditorPanelBottomBinding editorPanelBottomBinding = editorAdjustPanelBinding.bottomPanel;
        if (extendedMode) {
            ViewKtKt.show(editorPanelBottomBinding.layoutBottomPanel);
        } else {
            ViewKtKt.show(editorPanelBottomBinding.layoutBottomPanel);
        }
        return adapter;
    }
}
