package gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns the ranges a {@link DragSelectListener} reports during a drag into selection changes,
 * according to a {@link Mode}. The screen's list is reached through a {@link SelectionHandler}.
 */
public class DragSelectionProcessor implements DragSelectListener.OnDragSelectListener {

    /** How a drag changes the selection. */
    public enum Mode {
        /** Everything dragged over is selected; dragging back deselects it. */
        Simple,
        /** Every item dragged over is toggled; dragging back restores it. */
        ToggleAndUndo,
        /** The first item decides: select all when it was unselected, else deselect all. */
        FirstItemDependent,
        /** As FirstItemDependent, but dragging back restores each item's earlier state. */
        FirstItemDependentToggleAndUndo
    }

    /**
     * The list whose items a drag selects. An implementation gives the selected positions through
     * one of the getters and changes the selection through one of the update methods; the others
     * lead to those.
     */
    public interface SelectionHandler {
        default Set<Integer> getSelection() {
            return getSelectedPositions();
        }

        default Set<Integer> getSelectedPositions() {
            return getSelectedItems();
        }

        default Set<Integer> getSelectedItems() {
            return getSelectedIds();
        }

        default Set<Integer> getSelectedIds() {
            return Collections.emptySet();
        }

        default boolean isSelected(int index) {
            Set<Integer> selection = getSelection();
            return selection != null && selection.contains(index);
        }

        /** Selects or deselects the items from start to end, both included. */
        default void updateSelection(int start, int end, boolean isSelected) {
            selectRange(start, end, isSelected);
        }

        default void selectRange(int start, int end, boolean isSelected) {
            onRangeSelected(start, end, isSelected);
        }

        default void onRangeSelected(int start, int end, boolean isSelected) {
            onDragSelect(start, end, isSelected);
        }

        default void onDragSelect(int start, int end, boolean isSelected) {
            onSelectionChanged(start, end, isSelected);
        }

        default void onSelectionChanged(int start, int end, boolean isSelected) {
        }
    }

    /** The same handler, under the name the media screens use. */
    public interface DragSelectionCallback extends SelectionHandler {
    }

    /** The same handler, under the name the home screen uses. */
    public interface SelectionCallback extends SelectionHandler {
    }

    private final SelectionHandler handler;
    private Mode mode = Mode.Simple;
    private Set<Integer> originalSelection;
    private boolean firstWasSelected;

    public DragSelectionProcessor(SelectionHandler handler) {
        this.handler = handler;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public DragSelectionProcessor withMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void onSelectionStarted(int start) {
        Set<Integer> selection = handler.getSelection();
        originalSelection = selection != null ? new HashSet<>(selection) : new HashSet<>();
        firstWasSelected = originalSelection.contains(start);
        switch (mode) {
            case Simple:
                handler.updateSelection(start, start, true);
                break;
            case ToggleAndUndo:
                handler.updateSelection(start, start, !originalSelection.contains(start));
                break;
            case FirstItemDependent:
            case FirstItemDependentToggleAndUndo:
                handler.updateSelection(start, start, !firstWasSelected);
                break;
        }
    }

    @Override
    public void onSelectionFinished(int end) {
        originalSelection = null;
    }

    @Override
    public void onSelectChange(int start, int end, boolean isSelected) {
        switch (mode) {
            case Simple:
                handler.updateSelection(start, end, isSelected);
                break;
            case ToggleAndUndo:
                for (int i = start; i <= end; i++) {
                    boolean wasSelected = originalSelection != null && originalSelection.contains(i);
                    handler.updateSelection(i, i, isSelected != wasSelected);
                }
                break;
            case FirstItemDependent:
                handler.updateSelection(start, end, isSelected != firstWasSelected);
                break;
            case FirstItemDependentToggleAndUndo:
                for (int i = start; i <= end; i++) {
                    boolean wasSelected = originalSelection != null && originalSelection.contains(i);
                    handler.updateSelection(i, i, isSelected ? !firstWasSelected : wasSelected);
                }
                break;
        }
    }
}
