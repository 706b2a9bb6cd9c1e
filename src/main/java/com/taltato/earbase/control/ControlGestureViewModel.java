/*
 * Builds the bindable state of one gesture row from an Operation record of the key configuration
 * and keeps it in step as the user picks operations. The constructor works out the side from the
 * device code and takes the gesture's name, animation and index images from the product's gesture
 * list. It then lets convertOptions build the choices before updateOperationText writes the
 * labels. A pick on the operation page goes through onClickSelectedOperation, which moves the
 * selection mark and rewrites both the labels and the shared Operation record.
 */
package com.taltato.earbase.control;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.taltato.base.adapter.CommonBindingMoreType;
import com.taltato.device.GesturesItem;
import com.taltato.earbase.control.entity.ControlConfigurationEntity;
import com.taltato.earbase.control.entity.ControlRadius;

import kotlin.Pair;
import kotlin.Triple;

/**
 * One gesture row of the control screens (view type 1): the gesture of one earbud, the operation
 * set on it, and the operations that the operation page offers for it (operationList).
 * Subclasses fill operationList for their model in convertOptions.
 */
public class ControlGestureViewModel implements CommonBindingMoreType {
    public static final int VIEW_TYPE = 1;
    private static final float ALPHA_ENABLE = 1.0f;

    /**
     * This is the same Operation object the row was built from; updateOperationText writes the
     * chosen code into it, so whoever holds that object sees the change.
     */
    public ControlConfigurationEntity.Operation options;
    public final String address;
    public final ObservableArrayList<ControlOperationViewModel> operationList = new ObservableArrayList<>();
    public final ObservableField<Boolean> isLeft = new ObservableField<>(true);
    public final ObservableField<String> gestureName = new ObservableField<>("");
    public final ObservableField<Integer> gestureIndexRes = new ObservableField<>(0);
    public final ObservableField<Integer> gestureIndexTitleRes = new ObservableField<>(0);
    public final ObservableField<String> operationName = new ObservableField<>("");
    public final ObservableField<String> operationSubName = new ObservableField<>("");
    public final ObservableField<String> itemDesc = new ObservableField<>("");
    public final ObservableField<String> lottieString = new ObservableField<>("");
    public final ObservableField<Integer> arrowVisible = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Boolean> secondOperationVisible = new ObservableField<>(false);
    public final ObservableFloat alphaItem = new ObservableFloat(ALPHA_ENABLE);
    public ControlRadius direction = ControlRadius.CENTER;
    public boolean canClick = true;
    /** Name of the operation set on the gesture, before the second (call) operation. */
    public String operationNameAppend = "";
    /** Operation that the gesture goes back to when its option is taken off. */
    public int defaultOperation = 0;

    public ControlGestureViewModel(ControlConfigurationEntity.Operation operation, Context context, String address) {
        this.options = operation;
        this.address = address;
        // The side is settled first because controlViewData below uses it to pick the left or
        // right name and animation.
        isLeft.set(ControlGestureData.isLeftDevice(operation.getDevice()));
        GesturesItem item = ControlGestureData.findGesturesItem(address, operation.getGesture());
        // With no matching gesture the name stays empty and both image resources stay 0, so
        // itemDesc then begins with the comma.
        if (item != null) {
            Triple<Pair<String, String>, Integer, Integer> data =
                    item.controlViewData(Boolean.TRUE.equals(isLeft.get()), context);
            gestureName.set(data.getFirst().getFirst());
            lottieString.set(data.getFirst().getSecond());
            gestureIndexRes.set(item.getTapImage());
            gestureIndexTitleRes.set(item.getTapSubTitleImage());
        }
        // convertOptions is called from this constructor, so a subclass override runs before the
        // subclass's own instance fields are initialised and may use only inherited fields and
        // static data.
        convertOptions(operation, context);
        // Runs after convertOptions so the labels are written once the choices exist; it also
        // writes the starting code back into options.
        updateOperationText(operation.getOperation(), context);
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE;
    }

    public ControlConfigurationEntity.Operation getOptions() {
        return options;
    }

    public ObservableArrayList<ControlOperationViewModel> getOperationList() {
        return operationList;
    }

    public ObservableField<Boolean> isLeft() {
        return isLeft;
    }

    public ObservableField<String> getGestureName() {
        return gestureName;
    }

    public ObservableField<Integer> getGestureIndexRes() {
        return gestureIndexRes;
    }

    public ObservableField<Integer> getGestureIndexTitleRes() {
        return gestureIndexTitleRes;
    }

    public ObservableField<String> getOperationName() {
        return operationName;
    }

    public ObservableField<String> getItemDesc() {
        return itemDesc;
    }

    public ObservableField<Integer> getArrowVisible() {
        return arrowVisible;
    }

    public ObservableFloat getAlphaItem() {
        return alphaItem;
    }

    public ControlRadius getDirection() {
        return direction;
    }

    public boolean isCanClick() {
        return canClick;
    }

    /** Name and icon of an operation code. */
    public Pair<String, Integer> getGestureOperation(int operation, Context context) {
        // Delegates so that subclasses and bindings share the single code-to-name table.
        return ControlGestureData.gestureOperation(operation, context);
    }

    public void setDefaultOperation(int operation) {
        defaultOperation = operation;
    }

    /** Fills operationList with the operations offered for this gesture; none by default. */
    public void convertOptions(ControlConfigurationEntity.Operation operation, Context context) {
        // Cleared first so that a repeated call leaves no rows from the previous build.
        operationList.clear();
        operationNameAppend = getGestureOperation(operation.getOperation(), context).getFirst();
    }

    /** Shows the operation now set on the gesture. */
    public void updateOperationText(int operation, Context context) {
        options.setOperation(operation);
        String name = getGestureOperation(operation, context).getFirst();
        // The sub name is appended only while the second operation is shown;
        // secondOperationVisible starts false, so by default the label is just the operation name.
        if (Boolean.TRUE.equals(secondOperationVisible.get()) && operationSubName.get() != null) {
            name = name + operationSubName.get();
        }
        operationName.set(name);
        // Joins the gesture name and the operation label with a comma and a space.
        itemDesc.set(gestureName.get() + ", " + name);
    }

    /** A tap on an operation of the operation page: it becomes the only one selected. */
    public void onClickSelectedOperation(Context context, ControlOperationViewModel itemViewModel) {
        // Rows are compared by reference, so itemViewModel must be one of the objects in
        // operationList; otherwise every row is cleared while the label still changes.
        for (ControlOperationViewModel model : operationList) {
            model.selectedOperation(model == itemViewModel);
        }
        // The label and the shared Operation take the picked code; for example, picking the row
        // for 9 sets options.operation to 9.
        updateOperationText(itemViewModel.getOperation(), context);
    }
}
