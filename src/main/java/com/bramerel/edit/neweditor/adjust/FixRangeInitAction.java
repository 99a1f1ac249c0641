package com.bramerel.edit.neweditor.adjust;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemAdapter;

import of.Callback;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

import recycler.RecyclerSetup;

public final class FixRangeInitAction implements Callback {
    public final FixRangeRVHelper helper;

    public FixRangeInitAction(FixRangeRVHelper fixRangeRVHelper) {
        this.helper = fixRangeRVHelper;
    }

    @Override // functions.Callback
    public final Object invoke() {
        FixRangeRVHelper fixRangeRVHelper = this.helper;
        // init() runs before the touch listener, gradient listener and adapter are wired up.
        fixRangeRVHelper.init();
        EditorFixRangePanelBinding fixRangeRVHelperBinding = fixRangeRVHelper.binding;
        fixRangeRVHelperBinding.touchArea.setOnTouchListener(new FixRangeTouchListener(fixRangeRVHelper));
        FixRangeSliderListener context = new FixRangeSliderListener(fixRangeRVHelper);
        fixRangeRVHelperBinding.gradientView.setOnProgressChangedListener(context);
        RecyclerView recyclerView = fixRangeRVHelperBinding.rangeList;
        RecyclerSetup.setupLayout(recyclerView, 0, 30);
        ItemAdapter adapter = RecyclerSetup.createAdapter(recyclerView, new FixRangeListSetup(fixRangeRVHelper));
        recyclerView.setAdapter(adapter);
        // The rows are set on the adapter after it is attached (as AdjustPanelInitializer does).
        // The same adapter is returned to the caller.
        adapter.setItems(fixRangeRVHelper.getParts());
        // The bottom bar is shown only once the list is ready.
        ViewKtKt.setVisible(fixRangeRVHelperBinding.bottomPanel.layoutBottomPanel);
        return adapter;
    }
}
