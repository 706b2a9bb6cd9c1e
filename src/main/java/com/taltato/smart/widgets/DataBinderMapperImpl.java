/*
 * Resolves two layouts to their binding classes, and numeric variable ids to variable names.
 * getLayoutId turns a root view's tag string into a layout resource id. getDataBinder maps that id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, switches on it and checks the tag
 * again before constructing the binding. convertBrIdToString reads InnerBrLookup. All tables are
 * static and filled once by static initializers, so adding a layout means updating
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup together.
 */
package com.taltato.smart.widgets;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.core.ui.widget.databinding.DeviceItemBinding2;
import app.core.ui.widget.databinding.EarWidgetConfigActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k.k.d;
import k.k.e;

public class DataBinderMapperImpl extends d {
    /**
     * Each constant must equal the value stored for its layout in the static block below and must
     * stay above zero, since SparseIntArray reports a missing key as 0.
     */
    private static final int LAYOUT_DEVICEITEM = 1;
    private static final int LAYOUT_EARWIDGETCONFIGACTIVITY = 2;
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ear_widget_config_activity, 2);
    }

    @Override
    public List<d> collectDependencies() {
        // Builds a new list holding new mapper instances on every call, sized for exactly the four
        // entries added.
        ArrayList<d> result = new ArrayList<d>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.taltato.base.DataBinderMapperImpl());
        result.add(new com.taltato.smart.base.DataBinderMapperImpl());
        result.add(new com.taltato.smart.index.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(e bindingComponent, View view, int layoutId) {
        // An id not in the table reads as 0, so a layout unknown here skips the tag check and the
        // switch, and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DEVICEITEM: {
                    // Example: R.layout.device_item looks up to 1, selecting this case, and the
                    // root's tag must equal this exact string; any other tag throws instead of
                    // binding the wrong class.
                    if("layout/device_item_0".equals(tag)) {
                        return new DeviceItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EARWIDGETCONFIGACTIVITY: {
                    if("layout/ear_widget_config_activity_0".equals(tag)) {
                        return new EarWidgetConfigActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ear_widget_config_activity is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(e bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is read, and neither layout here builds a binding from several
        // roots, so this returns null in every case, throwing only when a known layout's first
        // view has no tag.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag missing from the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id not in the table, such as 7.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Ids run from 0 to 6 in alphabetical order of the names, with 0 for "_all".
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "model");
            sKeys.put(3, "profileModel");
            sKeys.put(4, "settings");
            sKeys.put(5, "viewModel");
            sKeys.put(6, "widgetModel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // Keys must match the tag strings tested in getDataBinder character for character, or
            // getLayoutId and getDataBinder will disagree on a layout.
            sKeys.put("layout/device_item_0", R.layout.device_item);
            sKeys.put("layout/ear_widget_config_activity_0", R.layout.ear_widget_config_activity);
        }
    }
}
