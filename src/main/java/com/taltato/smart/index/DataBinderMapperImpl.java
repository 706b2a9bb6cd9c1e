/*
 * Picks the binding class for an inflated layout of this module and answers reverse lookups: from
 * a layout tag string to a layout resource id, and from a binding variable id to its name. A
 * layout resource id is first turned into a dense local index through layoutIds. getDataBinder
 * then switches on that index and checks the root view's tag against the exact string expected for
 * that layout before it builds the binding. Layouts missing from the table yield null, which
 * leaves them to the mappers listed by collectDependencies. All lookup tables are static, filled
 * once in static initializers and shared by every instance.
 */
package com.taltato.smart.index;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.smart.index.databinding.ActivityAboutBinding;
import com.taltato.smart.index.databinding.ActivityChooseDeviceBinding;
import com.taltato.smart.index.databinding.ActivityFirstAppBinding;
import com.taltato.smart.index.databinding.ActivityHoldBinding;
import com.taltato.smart.index.databinding.ActivityHomeBinding;
import com.taltato.smart.index.databinding.ActivitySettingsBinding;
import com.taltato.smart.index.databinding.ActivityWebBinding;
import com.taltato.smart.index.databinding.ActivityWelcomeBinding;
import com.taltato.smart.index.databinding.FooterHomeBinding;
import com.taltato.smart.index.databinding.FooterUserBinding;
import com.taltato.smart.index.databinding.FragmentAppSettingsBinding;
import com.taltato.smart.index.databinding.FragmentHelloBinding;
import com.taltato.smart.index.databinding.FragmentJoinPlanBinding;
import com.taltato.smart.index.databinding.FragmentPairNewDeviceBinding;
import com.taltato.smart.index.databinding.FragmentPermissionsBinding;
import com.taltato.smart.index.databinding.FragmentScanQrBinding;
import com.taltato.smart.index.databinding.FragmentScanningDeviceBinding;
import com.taltato.smart.index.databinding.HeaderHomeNewBinding;
import com.taltato.smart.index.databinding.ItemAddDeviceBinding;
import com.taltato.smart.index.databinding.ItemDontFindDeviceBinding;
import com.taltato.smart.index.databinding.ItemHomeDeviceBinding;
import com.taltato.smart.index.databinding.ItemMyDeviceBinding;
import com.taltato.smart.index.databinding.ItemMyDevicesBinding;
import com.taltato.smart.index.databinding.ItemOtherDeviceBinding;
import com.taltato.smart.index.databinding.ItemOtherDevicesBinding;
import com.taltato.smart.index.databinding.ItemSelectableDeviceBinding;
import com.taltato.smart.index.databinding.ItemSetUpDeviceBinding;
import com.taltato.smart.index.databinding.ItemSettingsBinding;
import com.taltato.smart.index.databinding.NavHeaderHomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so any two instances behave the same; all state sits in the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local index used by getDataBinder
    public static final SparseIntArray layoutIds = new SparseIntArray(29);

    static {
        // Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as "not a layout of this module". Adding a layout therefore needs
        // three matching edits: a new index here, a case with that index in the getDataBinder
        // switch, and a tag entry in InnerLayoutIdLookup.
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_choose_device, 2);
        layoutIds.put(R.layout.activity_first_app, 3);
        layoutIds.put(R.layout.activity_hold, 4);
        layoutIds.put(R.layout.activity_home, 5);
        layoutIds.put(R.layout.activity_settings, 6);
        layoutIds.put(R.layout.activity_web, 7);
        layoutIds.put(R.layout.activity_welcome, 8);
        layoutIds.put(R.layout.footer_home, 9);
        layoutIds.put(R.layout.footer_user, 10);
        layoutIds.put(R.layout.fragment_app_settings, 11);
        layoutIds.put(R.layout.fragment_hello, 12);
        layoutIds.put(R.layout.fragment_join_plan, 13);
        layoutIds.put(R.layout.fragment_pair_new_device, 14);
        layoutIds.put(R.layout.fragment_permissions, 15);
        layoutIds.put(R.layout.fragment_scan_qr, 16);
        layoutIds.put(R.layout.fragment_scanning_device, 17);
        layoutIds.put(R.layout.header_home_new, 18);
        layoutIds.put(R.layout.item_add_device, 19);
        layoutIds.put(R.layout.item_dont_find_device, 20);
        layoutIds.put(R.layout.item_home_device, 21);
        layoutIds.put(R.layout.item_my_device, 22);
        layoutIds.put(R.layout.item_my_devices, 23);
        layoutIds.put(R.layout.item_other_device, 24);
        layoutIds.put(R.layout.item_other_devices, 25);
        layoutIds.put(R.layout.item_selectable_device, 26);
        layoutIds.put(R.layout.item_set_up_device, 27);
        layoutIds.put(R.layout.item_settings, 28);
        // The highest index, 29, equals the initial capacity given to the array; further entries
        // would still work because SparseIntArray grows as needed.
        layoutIds.put(R.layout.nav_header_home, 29);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 5 equals the number of mappers added below; a new list and new
        // mapper instances are created on every call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // Each entry covers the layouts of another module, so a layout id that this class answers
        // with null can still be resolved by one of these.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.taltato.base.DataBinderMapperImpl());
        result.add(new com.taltato.smart.base.DataBinderMapperImpl());
        result.add(new com.taltato.smart.tws.DataBinderMapperImpl());
        result.add(new com.taltato.user.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Worked example: R.layout.activity_home maps to 5 and reaches case 5, while an id of
        // another module is absent, yields 0 and skips straight to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read; it must equal, character for character, the
            // literal string in the matching case below.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched to a binding, so this
            // fails hard instead of returning null, which would send the lookup on to other
            // mappers.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case calls equals on the string literal, not on the tag. A tag that is not a
            // String therefore simply fails the match and reaches the IllegalArgumentException,
            // instead of raising a ClassCastException or a NullPointerException.
            switch(localizedLayoutId) {
                case  1: {
                    // For example, the tag "layout/activity_about_0" yields an
                    // ActivityAboutBinding. Any other tag, even the valid tag of a different
                    // layout, throws below, so the layout id and the tag must agree.
                    if("layout/activity_about_0".equals(tag)) {
                        return new ActivityAboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_choose_device_0".equals(tag)) {
                        return new ActivityChooseDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_choose_device is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_first_app_0".equals(tag)) {
                        return new ActivityFirstAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_first_app is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_hold_0".equals(tag)) {
                        return new ActivityHoldBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_hold is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/footer_home_0".equals(tag)) {
                        return new FooterHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_home is invalid. Received: " + tag);
                }
                // Same pattern as the cases above: index 10 comes from footer_user in layoutIds,
                // and the tag must be exactly "layout/footer_user_0".
                case  10: {
                    if("layout/footer_user_0".equals(tag)) {
                        return new FooterUserBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_user is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_app_settings_0".equals(tag)) {
                        return new FragmentAppSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_app_settings is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_hello_0".equals(tag)) {
                        return new FragmentHelloBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hello is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_join_plan_0".equals(tag)) {
                        return new FragmentJoinPlanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_join_plan is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/fragment_pair_new_device_0".equals(tag)) {
                        return new FragmentPairNewDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pair_new_device is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/fragment_permissions_0".equals(tag)) {
                        return new FragmentPermissionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/fragment_scan_qr_0".equals(tag)) {
                        return new FragmentScanQrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_qr is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/fragment_scanning_device_0".equals(tag)) {
                        return new FragmentScanningDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scanning_device is invalid. Received: " + tag);
                }
                // Index 18 must stay in step with the header_home_new entry in layoutIds; if the
                // two numbers drift apart, a layout would be checked against another layout's tag
                // and throw.
                case  18: {
                    if("layout/header_home_new_0".equals(tag)) {
                        return new HeaderHomeNewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_home_new is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/item_add_device_0".equals(tag)) {
                        return new ItemAddDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_device is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/item_dont_find_device_0".equals(tag)) {
                        return new ItemDontFindDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dont_find_device is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/item_home_device_0".equals(tag)) {
                        return new ItemHomeDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_device is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/item_my_device_0".equals(tag)) {
                        return new ItemMyDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_device is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/item_my_devices_0".equals(tag)) {
                        return new ItemMyDevicesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_devices is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/item_other_device_0".equals(tag)) {
                        return new ItemOtherDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_other_device is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/item_other_devices_0".equals(tag)) {
                        return new ItemOtherDevicesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_other_devices is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/item_selectable_device_0".equals(tag)) {
                        return new ItemSelectableDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selectable_device is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/item_set_up_device_0".equals(tag)) {
                        return new ItemSetUpDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_set_up_device is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/item_settings_0".equals(tag)) {
                        return new ItemSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
                }
                // Last case. Every index from 1 to 29 either returns a binding or throws, so no
                // value stored in layoutIds falls through this switch.
                case  29: {
                    if("layout/nav_header_home_0".equals(tag)) {
                        return new NavHeaderHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_home is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIds, that is, layouts this module does
        // not bind.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty or null array returns null before any lookup, which also makes the read of
        // views[0] below valid.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, even when several root views are passed.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view method, a known layout whose first view has no tag throws
                // rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so for a known layout with a tagged first view the method
            // falls through and returns null; bindings of this module are produced only by the
            // single-view overload.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for a null tag, the same value a missing tag yields below, so callers see a
        // single "unknown" result.
        if (tag == null) {
            return 0;
        }
        // Worked example: "layout/fragment_hello_0" returns R.layout.fragment_hello, while a
        // string with another suffix, such as "layout/fragment_hello_1", is not a key and yields
        // 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing the Integer, so a missing key gives 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so any id outside 0 to 5 comes back as
        // null rather than throwing.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Binding variable names keyed by their integer ids; convertBrIdToString reads this table and
     * nothing writes to it after class initialization in this code.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // The ids are dense, from 0 to 5, and the initial capacity of 6 matches the six
            // entries.
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "model");
            sKeys.put(3, "profileModel");
            sKeys.put(4, "settings");
            sKeys.put(5, "viewModel");
        }
    }

    /**
     * The reverse of the tag check in getDataBinder: keys are the same literal tag strings the
     * switch cases compare against, and values are R.layout resource ids, not the local indices of
     * layoutIds.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

        static {
            // Each tag here must match the string in the corresponding getDataBinder case; a tag
            // that appears in only one of the two places resolves in one direction and fails in
            // the other.
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_choose_device_0", R.layout.activity_choose_device);
            sKeys.put("layout/activity_first_app_0", R.layout.activity_first_app);
            sKeys.put("layout/activity_hold_0", R.layout.activity_hold);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
            sKeys.put("layout/footer_home_0", R.layout.footer_home);
            sKeys.put("layout/footer_user_0", R.layout.footer_user);
            sKeys.put("layout/fragment_app_settings_0", R.layout.fragment_app_settings);
            sKeys.put("layout/fragment_hello_0", R.layout.fragment_hello);
            sKeys.put("layout/fragment_join_plan_0", R.layout.fragment_join_plan);
            sKeys.put("layout/fragment_pair_new_device_0", R.layout.fragment_pair_new_device);
            sKeys.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
            sKeys.put("layout/fragment_scan_qr_0", R.layout.fragment_scan_qr);
            sKeys.put("layout/fragment_scanning_device_0", R.layout.fragment_scanning_device);
            sKeys.put("layout/header_home_new_0", R.layout.header_home_new);
            sKeys.put("layout/item_add_device_0", R.layout.item_add_device);
            sKeys.put("layout/item_dont_find_device_0", R.layout.item_dont_find_device);
            sKeys.put("layout/item_home_device_0", R.layout.item_home_device);
            sKeys.put("layout/item_my_device_0", R.layout.item_my_device);
            sKeys.put("layout/item_my_devices_0", R.layout.item_my_devices);
            sKeys.put("layout/item_other_device_0", R.layout.item_other_device);
            sKeys.put("layout/item_other_devices_0", R.layout.item_other_devices);
            sKeys.put("layout/item_selectable_device_0", R.layout.item_selectable_device);
            sKeys.put("layout/item_set_up_device_0", R.layout.item_set_up_device);
            sKeys.put("layout/item_settings_0", R.layout.item_settings);
            // Last of 29 entries, the same count as layoutIds and as the initial capacity passed
            // to the HashMap.
            sKeys.put("layout/nav_header_home_0", R.layout.nav_header_home);
        }
    }
}
