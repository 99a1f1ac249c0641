package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A RecyclerView adapter driven by registration instead of subclassing.
 * <p>
 * Each model class is mapped to a view type by a function (model, position) -> view type, kept in
 * {@link #getTypePool()} for classes and added with {@link #addInterfaceType} for interfaces. Each
 * view type is mapped to a ViewBinding class ({@link #getBindingClasses()}), whose static
 * {@code inflate(LayoutInflater, ViewGroup, boolean)} makes the row, and optionally to a holder class
 * ({@link #getViewTypeHolders()}) built with the binding and this adapter. A view type with no
 * binding class is taken as a layout resource id. Rows are the headers, then the items, then the
 * footers.
 * <p>
 * The callbacks are kotlin functions: onCreate (holder, viewType), onBind (holder), onChecked
 * (position, checked, allChecked), and the click blocks of {@link #onClick} (holder, viewId).
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.AdapterBinding> {

    private RecyclerView recyclerView;
    private ItemTouchHelper touchHelper;

    private final Map<Class<?>, Object> typePool = new LinkedHashMap<>();
    private final Map<Class<?>, Object> interfacePool = new LinkedHashMap<>();
    private final Map<Integer, Class<?>> bindingClasses = new HashMap<>();
    private final Map<Integer, Class<?>> viewTypeHolders = new HashMap<>();

    private Object onCreate;
    private Object onBind;
    private Object onChecked;
    private Object selectionHandler;
    private final Map<Integer, Object> clickListeners = new LinkedHashMap<>();

    private List<Object> headers = new ArrayList<>();
    private List<Object> footers = new ArrayList<>();
    private List<Object> items;

    private final ArrayList<Integer> selectedPositions = new ArrayList<>();
    private boolean singleMode;

    // ---- registration ----

    /** Model class to the function (model, position) -> view type. */
    public Map<Class<?>, Object> getTypePool() {
        return typePool;
    }

    /** Registers an interface: any model that implements it takes the view type the block gives. */
    public void addInterfaceType(Class<?> type, Object block) {
        interfacePool.put(type, block);
    }

    /** View type to the ViewBinding class that inflates its rows. */
    public Map<Integer, Class<?>> getBindingClasses() {
        return bindingClasses;
    }

    /** View type to the AdapterBinding subclass that holds its rows. */
    public Map<Integer, Class<?>> getViewTypeHolders() {
        return viewTypeHolders;
    }

    public Object getOnCreate() {
        return onCreate;
    }

    /** A function (holder, viewType) run once for each holder created. */
    public void setOnCreate(Object onCreate) {
        this.onCreate = onCreate;
    }

    public Object getOnBind() {
        return onBind;
    }

    /** A function (holder) run on each bind, after the holder's own onBind. */
    public void setOnBind(Object onBind) {
        this.onBind = onBind;
    }

    public Object getOnChecked() {
        return onChecked;
    }

    /** A function (position, checked, allChecked) run when a selection changes. */
    public void setOnChecked(Object onChecked) {
        this.onChecked = onChecked;
    }

    public Object getSelectionHandler() {
        return selectionHandler;
    }

    /** A second selection listener, called like onChecked. */
    public void setSelectionHandler(Object selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    /** The block (holder, viewId) runs when a view with one of the ids is clicked in any row. */
    public void onClick(int[] ids, Object block) {
        for (int id : ids) {
            clickListeners.put(id, block);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ItemTouchHelper getTouchHelper() {
        return touchHelper;
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    /** Nothing to set up beyond the registrations; the rows have no stable ids. */
    public void initialize() {
        setHasStableIds(false);
    }

    // ---- data ----

    public List<Object> getItems() {
        return items;
    }

    /** Replaces the items (null clears them), drops the selection and redraws. */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> list) {
        if (list == null) {
            items = null;
        } else if (list instanceof ArrayList) {
            items = (List<Object>) list;
        } else {
            items = new ArrayList<>(list);
        }
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /** Replaces the items with ones of the same count in the same places (another layout's rows), keeping the selection. */
    public void updateItems(List<?> list) {
        items = list == null ? null : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<Object> getHeaders() {
        return headers;
    }

    public void setHeaders(List<?> list) {
        headers = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<Object> getFooters() {
        return footers;
    }

    public void setFooters(List<?> list) {
        footers = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** The number of item rows, between the headers and the footers. */
    public int extraCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headers.size();
    }

    public boolean isFooter(int position) {
        int first = headers.size() + extraCount();
        return position >= first && position < first + footers.size();
    }

    /** The model at an adapter position, or null when the position is outside the list. */
    public Object getItemAt(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return getItem(position);
    }

    /**
     * The view type registered for the model class, or null when it has none or its type depends
     * on the model itself.
     */
    @SuppressWarnings("unchecked")
    public Integer findViewTypeOf(Class<?> modelClass) {
        Object block = typePool.get(modelClass);
        if (block instanceof Number) {
            return ((Number) block).intValue();
        }
        if (block instanceof Function2) {
            try {
                Object type = ((Function2<Object, Object, Object>) block).invoke(new Object(), -1);
                return type instanceof Number ? ((Number) type).intValue() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /** The model at an adapter position: a header, an item or a footer. */
    public Object getItem(int position) {
        if (isHeader(position)) {
            return headers.get(position);
        }
        if (isFooter(position)) {
            return footers.get(position - headers.size() - extraCount());
        }
        int index = position - headers.size();
        if (items == null || index < 0 || index >= items.size()) {
            throw new IndexOutOfBoundsException("No item at position " + position);
        }
        return items.get(index);
    }

    // ---- selection ----

    /** Positions of the selected rows, in the order they were selected. */
    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /** The models of the selected rows, in the order they were selected. */
    public ArrayList<Object> getSelectedItems() {
        ArrayList<Object> models = new ArrayList<>(selectedPositions.size());
        for (Integer position : selectedPositions) {
            models.add(getItem(position));
        }
        return models;
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    /** In single mode selecting a row first clears the one selected before. */
    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
        if (singleMode && selectedPositions.size() > 1) {
            List<Integer> old = new ArrayList<>(selectedPositions.subList(0, selectedPositions.size() - 1));
            for (Integer p : old) {
                setSelected(p, false);
            }
        }
    }

    /**
     * Selects or clears the row at position and tells the listeners; nothing happens when the row
     * is already in that state. The listeners redraw the rows they change.
     */
    public void setSelected(int position, boolean checked) {
        boolean has = selectedPositions.contains(position);
        if (has == checked) {
            return;
        }
        if (checked && singleMode && !selectedPositions.isEmpty()) {
            for (Integer previous : new ArrayList<>(selectedPositions)) {
                selectedPositions.remove(previous);
                dispatchChecked(previous, false);
            }
        }
        if (checked) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(Integer.valueOf(position));
        }
        dispatchChecked(position, checked);
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    /** True when every item row is selected. */
    public boolean isAllSelected() {
        int count = extraCount();
        return count > 0 && selectedPositions.size() >= count;
    }

    /** Selects every item row, or clears them all. */
    public void selectAll(boolean checked) {
        int start = headers.size();
        for (int i = 0; i < extraCount(); i++) {
            setSelected(start + i, checked);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchChecked(int position, boolean checked) {
        boolean all = isAllSelected();
        if (onChecked instanceof Function3) {
            ((Function3<Object, Object, Object, Object>) onChecked).invoke(position, checked, all);
        }
        if (selectionHandler instanceof Function3) {
            ((Function3<Object, Object, Object, Object>) selectionHandler).invoke(position, checked, all);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + extraCount() + footers.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object model = getItem(position);
        if (model == null) {
            throw new IllegalStateException("Null model at position " + position);
        }
        Object block = typePool.get(model.getClass());
        if (block == null) {
            for (Map.Entry<Class<?>, Object> entry : interfacePool.entrySet()) {
                if (entry.getKey().isInstance(model)) {
                    block = entry.getValue();
                    break;
                }
            }
        }
        if (block == null) {
            for (Map.Entry<Class<?>, Object> entry : typePool.entrySet()) {
                if (entry.getKey().isInstance(model)) {
                    block = entry.getValue();
                    break;
                }
            }
        }
        if (block instanceof Function2) {
            Object type = ((Function2<Object, Object, Object>) block).invoke(model, position);
            return ((Number) type).intValue();
        }
        if (block instanceof Function1) {
            Object type = ((Function1<Object, Object>) block).invoke(model);
            return ((Number) type).intValue();
        }
        // A Kotlin block that reads neither the model nor the position ({ viewType }).
        if (block instanceof Function0) {
            return ((Number) ((Function0<Object>) block).invoke()).intValue();
        }
        throw new IllegalStateException("No view type registered for " + model.getClass().getName());
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public AdapterBinding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewBinding binding = inflateBinding(inflater, parent, viewType);
        AdapterBinding holder = createHolder(binding, viewType);
        for (Map.Entry<Integer, Object> entry : clickListeners.entrySet()) {
            View view = holder.itemView.findViewById(entry.getKey());
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> dispatchClick(entry, holder, v));
        }
        if (onCreate instanceof Function2) {
            ((Function2<Object, Object, Object>) onCreate).invoke(holder, viewType);
        }
        return holder;
    }

    /**
     * Hands a click on view to the block registered for its id (entry: a view id and its block);
     * the block gets the holder and the id. Clicks on a row that is being removed are dropped.
     */
    @SuppressWarnings("unchecked")
    public static void dispatchClick(Map.Entry<?, ?> entry, AdapterBinding holder, View view) {
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Object block = entry.getValue();
        if (block instanceof Function2) {
            ((Function2<Object, Object, Object>) block).invoke(holder, entry.getKey());
        } else if (block instanceof View.OnClickListener) {
            ((View.OnClickListener) block).onClick(view);
        }
    }

    private ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Class<?> bindingClass = bindingClasses.get(viewType);
        if (bindingClass == null) {
            View view = inflater.inflate(viewType, parent, false);
            return () -> view;
        }
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    private AdapterBinding createHolder(ViewBinding binding, int viewType) {
        Class<?> holderClass = viewTypeHolders.get(viewType);
        if (holderClass == null) {
            return new AdapterBinding(binding, this);
        }
        for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[0].isInstance(binding) && params[1].isInstance(this)) {
                try {
                    constructor.setAccessible(true);
                    return (AdapterBinding) constructor.newInstance(binding, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(holderClass.getName() + " has no constructor (binding, adapter)");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull AdapterBinding holder, int position) {
        holder.bind(getItem(position));
        if (onBind instanceof Function1) {
            ((Function1<Object, Object>) onBind).invoke(holder);
        }
    }

    /**
     * The row holder: its binding, this adapter and the model it shows. Subclasses override
     * {@link #onBind(Object)} to fill the row.
     */
    public static class AdapterBinding extends RecyclerView.ViewHolder {

        private final ViewBinding viewBinding;
        private final ItemAdapter adapter;
        private Object model;

        public AdapterBinding(@NonNull ViewBinding viewBinding, @NonNull ItemAdapter adapter) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            this.adapter = adapter;
        }

        void bind(Object model) {
            this.model = model;
            onBind(model);
        }

        /** Called on each bind with the row's model, before the adapter's onBind. */
        public void onBind(Object model) {
        }

        /** The row's binding; callers cast it to the row's binding class. */
        public ViewBinding getBinding() {
            return viewBinding;
        }

        public ItemAdapter getAdapter() {
            return adapter;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        /** The model this row shows, set on each bind. */
        public Object getModel() {
            return model;
        }

        /** The index of this row among the items, not counting the headers. */
        public int getModelPosition() {
            return getLayoutPosition() - adapter.getHeaders().size();
        }
    }
}
