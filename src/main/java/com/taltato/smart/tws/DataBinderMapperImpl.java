/*
 * Resolves layout resource ids and root-view tags to binding objects for the 34 layouts listed
 * here, and lists four other mapper objects it depends on. A lookup runs in two stages. First, the
 * static layoutIds table turns a resource id into a local number from 1 to 34. Then a switch on
 * that number checks the root view's tag against the one exact string expected for that layout
 * before constructing the matching binding class. LayoutTagMap holds the reverse route from tag
 * string back to resource id, and BrNameMap turns variable ids 0 to 4 into names; all tables are
 * static and filled once, so the layout lists, the constants and the switch must be kept in step
 * by hand.
 */
package com.taltato.smart.tws;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tws.app.ui.databinding.ActivityBudsFirmwareBinding;
import com.tws.app.ui.databinding.ActivityBudsSettingsBinding;
import com.tws.app.ui.databinding.ActivityCustomizeCaseLightBinding;
import com.tws.app.ui.databinding.ActivityDeviceNameBinding;
import com.tws.app.ui.databinding.ActivityFindMyDeviceBinding;
import com.tws.app.ui.databinding.ActivityLatencySettingsBinding;
import com.tws.app.ui.databinding.ActivityLightOptionsBinding;
import com.tws.app.ui.databinding.ActivityPairingBudsBinding;
import com.tws.app.ui.databinding.DialogColorPickerBinding;
import com.tws.app.ui.databinding.DialogCustomizeCaseLightBinding;
import com.tws.app.ui.databinding.DialogFindBinding;
import com.tws.app.ui.databinding.DialogHearBinding;
import com.tws.app.ui.databinding.DialogHelpBinding;
import com.tws.app.ui.databinding.DialogNextBinding;
import com.tws.app.ui.databinding.DialogOptionsBinding;
import com.tws.app.ui.databinding.DialogTouchBinding;
import com.tws.app.ui.databinding.DialogTouchGesturesBinding;
import com.tws.app.ui.databinding.DialogTouchPagerBinding;
import com.tws.app.ui.databinding.FooterNearDevicesBinding;
import com.tws.app.ui.databinding.FragmentBudsDetailBinding;
import com.tws.app.ui.databinding.FragmentCheckFirmwareBinding;
import com.tws.app.ui.databinding.FragmentInstallFirmwareBinding;
import com.tws.app.ui.databinding.FragmentNewFirmwareBinding;
import com.tws.app.ui.databinding.GesturePagerListBinding;
import com.tws.app.ui.databinding.ItemCaseLightBinding;
import com.tws.app.ui.databinding.ItemCaseLightListBinding;
import com.tws.app.ui.databinding.ItemChooseBinding;
import com.tws.app.ui.databinding.ItemColorChooseBinding;
import com.tws.app.ui.databinding.ItemDialogOptionBinding;
import com.tws.app.ui.databinding.ItemDialogTouchBinding;
import com.tws.app.ui.databinding.ItemLightOptionBinding;
import com.tws.app.ui.databinding.ItemNearDeviceBinding;
import com.tws.app.ui.databinding.ItemNearDevicesBinding;
import com.tws.app.ui.databinding.ViewBatteryBinding;
import com.support.text.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k.k.d;
import k.k.e;

/**
 * Extends d and overrides its lookup methods; it has no instance fields, so every instance reads
 * the same static tables.
 */
public class DataBinderMapperImpl extends d {
    /**
     * Local layout numbers run from 1 to 34 with no gaps or repeats. They start at 1 because
     * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as a layout that
     * is not handled here. A new layout needs the next unused number here, a put in the static
     * block below, a case in the switch and an entry in LayoutTagMap.
     */
    private static final int LAYOUT_ACTIVITYBUDSFIRMWARE = 1;
    private static final int LAYOUT_ACTIVITYBUDSSETTINGS = 2;
    private static final int LAYOUT_ACTIVITYCUSTOMIZECASELIGHT = 3;
    private static final int LAYOUT_ACTIVITYDEVICENAME = 4;
    private static final int LAYOUT_ACTIVITYFINDMYDEVICE = 5;
    private static final int LAYOUT_ACTIVITYLATENCYSETTINGS = 6;
    private static final int LAYOUT_ACTIVITYLIGHTOPTIONS = 7;
    private static final int LAYOUT_ACTIVITYPAIRINGBUDS = 8;
    private static final int LAYOUT_DIALOGCOLORPICKER = 9;
    private static final int LAYOUT_DIALOGCUSTOMIZECASELIGHT = 10;
    private static final int LAYOUT_DIALOGFIND = 11;
    private static final int LAYOUT_DIALOGHEAR = 12;
    private static final int LAYOUT_DIALOGHELP = 13;
    private static final int LAYOUT_DIALOGNEXT = 14;
    private static final int LAYOUT_DIALOGOPTIONS = 15;
    private static final int LAYOUT_DIALOGTOUCH = 16;
    private static final int LAYOUT_DIALOGTOUCHGESTURES = 17;
    private static final int LAYOUT_DIALOGTOUCHPAGER = 18;
    private static final int LAYOUT_FOOTERNEARDEVICES = 19;
    private static final int LAYOUT_FRAGMENTBUDSDETAIL = 20;
    private static final int LAYOUT_FRAGMENTCHECKFIRMWARE = 21;
    private static final int LAYOUT_FRAGMENTINSTALLFIRMWARE = 22;
    private static final int LAYOUT_FRAGMENTNEWFIRMWARE = 23;
    private static final int LAYOUT_GESTUREPAGERLIST = 24;
    private static final int LAYOUT_ITEMCASELIGHT = 25;
    private static final int LAYOUT_ITEMCASELIGHTLIST = 26;
    private static final int LAYOUT_ITEMCHOOSE = 27;
    private static final int LAYOUT_ITEMCOLORCHOOSE = 28;
    private static final int LAYOUT_ITEMDIALOGOPTION = 29;
    private static final int LAYOUT_ITEMDIALOGTOUCH = 30;
    private static final int LAYOUT_ITEMLIGHTOPTION = 31;
    private static final int LAYOUT_ITEMNEARDEVICE = 32;
    private static final int LAYOUT_ITEMNEARDEVICES = 33;
    /**
     * Highest local number, equal to the capacity of 34 given to layoutIds and layoutIdsByTag;
     * going past it only makes those containers grow.
     */
    private static final int LAYOUT_VIEWBATTERY = 34;
    // Maps layout resource ids to the local layout numbers used below
    public static final SparseIntArray layoutIds = new SparseIntArray(34);

    static {
        // Runs once when the class is initialized, so the table is filled before any method can
        // read it. Each R.layout id gets exactly one local number; a second put with the same
        // resource id would overwrite the earlier number.
        layoutIds.put(R.layout.activity_buds_firmware, LAYOUT_ACTIVITYBUDSFIRMWARE);
        layoutIds.put(R.layout.activity_buds_settings, LAYOUT_ACTIVITYBUDSSETTINGS);
        layoutIds.put(R.layout.activity_customize_case_light, LAYOUT_ACTIVITYCUSTOMIZECASELIGHT);
        layoutIds.put(R.layout.activity_device_name, LAYOUT_ACTIVITYDEVICENAME);
        layoutIds.put(R.layout.activity_find_my_device, LAYOUT_ACTIVITYFINDMYDEVICE);
        layoutIds.put(R.layout.activity_latency_settings, LAYOUT_ACTIVITYLATENCYSETTINGS);
        layoutIds.put(R.layout.activity_light_options, LAYOUT_ACTIVITYLIGHTOPTIONS);
        layoutIds.put(R.layout.activity_pairing_buds, LAYOUT_ACTIVITYPAIRINGBUDS);
        layoutIds.put(R.layout.dialog_color_picker, LAYOUT_DIALOGCOLORPICKER);
        layoutIds.put(R.layout.dialog_customize_case_light, LAYOUT_DIALOGCUSTOMIZECASELIGHT);
        layoutIds.put(R.layout.dialog_find, LAYOUT_DIALOGFIND);
        layoutIds.put(R.layout.dialog_hear, LAYOUT_DIALOGHEAR);
        layoutIds.put(R.layout.dialog_help, LAYOUT_DIALOGHELP);
        layoutIds.put(R.layout.dialog_next, LAYOUT_DIALOGNEXT);
        layoutIds.put(R.layout.dialog_options, LAYOUT_DIALOGOPTIONS);
        layoutIds.put(R.layout.dialog_touch, LAYOUT_DIALOGTOUCH);
        layoutIds.put(R.layout.dialog_touch_gestures, LAYOUT_DIALOGTOUCHGESTURES);
        layoutIds.put(R.layout.dialog_touch_pager, LAYOUT_DIALOGTOUCHPAGER);
        layoutIds.put(R.layout.footer_near_devices, LAYOUT_FOOTERNEARDEVICES);
        layoutIds.put(R.layout.fragment_buds_detail, LAYOUT_FRAGMENTBUDSDETAIL);
        layoutIds.put(R.layout.fragment_check_firmware, LAYOUT_FRAGMENTCHECKFIRMWARE);
        layoutIds.put(R.layout.fragment_install_firmware, LAYOUT_FRAGMENTINSTALLFIRMWARE);
        layoutIds.put(R.layout.fragment_new_firmware, LAYOUT_FRAGMENTNEWFIRMWARE);
        layoutIds.put(R.layout.gesture_pager_list, LAYOUT_GESTUREPAGERLIST);
        layoutIds.put(R.layout.item_case_light, LAYOUT_ITEMCASELIGHT);
        layoutIds.put(R.layout.item_case_light_list, LAYOUT_ITEMCASELIGHTLIST);
        layoutIds.put(R.layout.item_choose, LAYOUT_ITEMCHOOSE);
        layoutIds.put(R.layout.item_color_choose, LAYOUT_ITEMCOLORCHOOSE);
        layoutIds.put(R.layout.item_dialog_option, LAYOUT_ITEMDIALOGOPTION);
        layoutIds.put(R.layout.item_dialog_touch, LAYOUT_ITEMDIALOGTOUCH);
        layoutIds.put(R.layout.item_light_option, LAYOUT_ITEMLIGHTOPTION);
        layoutIds.put(R.layout.item_near_device, LAYOUT_ITEMNEARDEVICE);
        layoutIds.put(R.layout.item_near_devices, LAYOUT_ITEMNEARDEVICES);
        layoutIds.put(R.layout.view_battery, LAYOUT_VIEWBATTERY);
    }

    /**
     * Builds a new list of four mapper objects on every call, with nothing cached; the capacity 4
     * matches the number of adds, and the list keeps the order in which they are added.
     */
    @Override
    public List<d> collectDependencies() {
        ArrayList<d> result = new ArrayList<d>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.taltato.base.DataBinderMapperImpl());
        result.add(new com.taltato.smart.base.DataBinderMapperImpl());
        result.add(new com.taltato.user.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks a variable id up in BrNameMap.namesById. SparseArray.get yields null for any id
     * outside 0 to 4, so convertBrIdToString(2) returns "model" and convertBrIdToString(9) returns
     * null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrNameMap.namesById.get(localId);
    }

    /**
     * Turns a layout resource id and its inflated root view into one of the 34 binding classes. It
     * returns null when layoutId is not in layoutIds, and throws when the layout is known but the
     * root view's tag is null or differs from the expected string.
     */
    @Override
    public ViewDataBinding getDataBinder(e bindingComponent, View view, int layoutId) {
        // An id that was never put in the static block comes back as 0, the SparseIntArray
        // default, which skips the whole branch and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be in this table, so an untagged
            // view from another layout never reaches the RuntimeException.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag throws rather than returning null, so it
            // cannot be mistaken for an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag: "layout/" plus the layout name plus "_0",
            // compared with equals, so any object that is not an equal String fails. The binding
            // constructor receives the same bindingComponent and view this method was given. For
            // example, R.layout.dialog_find maps to 11, which selects case LAYOUT_DIALOGFIND; the
            // tag "layout/dialog_find_0" matches, and a new DialogFindBinding is returned.
            switch(localizedLayoutId) {
                // Case labels use the named constants rather than raw numbers, so renumbering a
                // constant keeps this case and its layoutIds entry in agreement.
                case  LAYOUT_ACTIVITYBUDSFIRMWARE: {
                    if ("layout/activity_buds_firmware_0".equals(tag)) {
                        return new ActivityBudsFirmwareBinding(bindingComponent, view);
                    }
                    // Any other non-null tag ends here. The IllegalArgumentException message is
                    // the value MessageUtil.tagMessage returns for the fixed text and the tag that
                    // was received.
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_buds_firmware is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYBUDSSETTINGS: {
                    if ("layout/activity_buds_settings_0".equals(tag)) {
                        return new ActivityBudsSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_buds_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCUSTOMIZECASELIGHT: {
                    if ("layout/activity_customize_case_light_0".equals(tag)) {
                        return new ActivityCustomizeCaseLightBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_customize_case_light is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYDEVICENAME: {
                    if ("layout/activity_device_name_0".equals(tag)) {
                        return new ActivityDeviceNameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_device_name is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFINDMYDEVICE: {
                    if ("layout/activity_find_my_device_0".equals(tag)) {
                        return new ActivityFindMyDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_find_my_device is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLATENCYSETTINGS: {
                    if ("layout/activity_latency_settings_0".equals(tag)) {
                        return new ActivityLatencySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_latency_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLIGHTOPTIONS: {
                    if ("layout/activity_light_options_0".equals(tag)) {
                        return new ActivityLightOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_light_options is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPAIRINGBUDS: {
                    if ("layout/activity_pairing_buds_0".equals(tag)) {
                        return new ActivityPairingBudsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for activity_pairing_buds is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGCOLORPICKER: {
                    if ("layout/dialog_color_picker_0".equals(tag)) {
                        return new DialogColorPickerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_color_picker is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGCUSTOMIZECASELIGHT: {
                    if ("layout/dialog_customize_case_light_0".equals(tag)) {
                        return new DialogCustomizeCaseLightBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_customize_case_light is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGFIND: {
                    if ("layout/dialog_find_0".equals(tag)) {
                        return new DialogFindBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_find is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGHEAR: {
                    if ("layout/dialog_hear_0".equals(tag)) {
                        return new DialogHearBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_hear is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGHELP: {
                    if ("layout/dialog_help_0".equals(tag)) {
                        return new DialogHelpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_help is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGNEXT: {
                    if ("layout/dialog_next_0".equals(tag)) {
                        return new DialogNextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_next is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGOPTIONS: {
                    if ("layout/dialog_options_0".equals(tag)) {
                        return new DialogOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_options is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGTOUCH: {
                    if ("layout/dialog_touch_0".equals(tag)) {
                        return new DialogTouchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_touch is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGTOUCHGESTURES: {
                    if ("layout/dialog_touch_gestures_0".equals(tag)) {
                        return new DialogTouchGesturesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_touch_gestures is invalid. Received: ", tag));
                }
                case  LAYOUT_DIALOGTOUCHPAGER: {
                    if ("layout/dialog_touch_pager_0".equals(tag)) {
                        return new DialogTouchPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for dialog_touch_pager is invalid. Received: ", tag));
                }
                case  LAYOUT_FOOTERNEARDEVICES: {
                    if ("layout/footer_near_devices_0".equals(tag)) {
                        return new FooterNearDevicesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for footer_near_devices is invalid. Received: ", tag));
                }
                // The tag strings in these cases must match the keys in LayoutTagMap character for
                // character. If one is renamed without the other, getLayoutId can return a layout
                // whose case here then rejects the same tag.
                case  LAYOUT_FRAGMENTBUDSDETAIL: {
                    if ("layout/fragment_buds_detail_0".equals(tag)) {
                        return new FragmentBudsDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for fragment_buds_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCHECKFIRMWARE: {
                    if ("layout/fragment_check_firmware_0".equals(tag)) {
                        return new FragmentCheckFirmwareBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for fragment_check_firmware is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTINSTALLFIRMWARE: {
                    if ("layout/fragment_install_firmware_0".equals(tag)) {
                        return new FragmentInstallFirmwareBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for fragment_install_firmware is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTNEWFIRMWARE: {
                    if ("layout/fragment_new_firmware_0".equals(tag)) {
                        return new FragmentNewFirmwareBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for fragment_new_firmware is invalid. Received: ", tag));
                }
                case  LAYOUT_GESTUREPAGERLIST: {
                    if ("layout/gesture_pager_list_0".equals(tag)) {
                        return new GesturePagerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for gesture_pager_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCASELIGHT: {
                    if ("layout/item_case_light_0".equals(tag)) {
                        return new ItemCaseLightBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_case_light is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCASELIGHTLIST: {
                    if ("layout/item_case_light_list_0".equals(tag)) {
                        return new ItemCaseLightListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_case_light_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCHOOSE: {
                    if ("layout/item_choose_0".equals(tag)) {
                        return new ItemChooseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_choose is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMCOLORCHOOSE: {
                    if ("layout/item_color_choose_0".equals(tag)) {
                        return new ItemColorChooseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_color_choose is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMDIALOGOPTION: {
                    if ("layout/item_dialog_option_0".equals(tag)) {
                        return new ItemDialogOptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_dialog_option is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMDIALOGTOUCH: {
                    if ("layout/item_dialog_touch_0".equals(tag)) {
                        return new ItemDialogTouchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_dialog_touch is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMLIGHTOPTION: {
                    if ("layout/item_light_option_0".equals(tag)) {
                        return new ItemLightOptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_light_option is invalid. Received: ", tag));
                }
                // item_near_device and item_near_devices differ only by a trailing s. Each has its
                // own number (32 and 33), tag and binding class, and the exact equals comparison
                // keeps them apart.
                case  LAYOUT_ITEMNEARDEVICE: {
                    if ("layout/item_near_device_0".equals(tag)) {
                        return new ItemNearDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_near_device is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMNEARDEVICES: {
                    if ("layout/item_near_devices_0".equals(tag)) {
                        return new ItemNearDevicesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for item_near_devices is invalid. Received: ", tag));
                }
                // Last case, number 34. A local number with no case in this switch would leave it
                // without returning and reach return null.
                case  LAYOUT_VIEWBATTERY: {
                    if ("layout/view_battery_0".equals(tag)) {
                        return new ViewBatteryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageUtil.tagMessage("The tag for view_battery is invalid. Received: ", tag));
                }
            }
        }
        // Reached when layoutId is not in layoutIds, or when a stored number has no case. A layout
        // that does have a case never gets here, because every case either returns or throws.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its layout resource id, through LayoutTagMap. A null
     * tag and a tag not in the map both give 0, so 0 means not found. For example,
     * "layout/view_battery_0" gives R.layout.view_battery, while "layout/view_battery_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, without touching the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
        // The map yields an Integer, and null for an absent key; the check avoids unboxing null,
        // which would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant that takes an array of views and reads its first element as the root. For one of
     * this module's layouts, it only checks that views[0] carries a tag. In every case that does
     * not throw, it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(e bindingComponent, View[] views, int layoutId) {
        // This check comes before views[0] is read, so a null or empty array cannot cause
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view method; 0 means the layout is not in this table and
        // skips the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; the method never reads any other element of the array.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // Names of the binding variables, keyed by their ids
    public static class BrNameMap {
        /**
         * Five entries for ids 0 to 4; the capacity matches the number of puts.
         */
        public static final SparseArray<String> namesById = new SparseArray<String>(5);

        static {
            // Id 0 is named "_all". Ids 1 to 4 follow the alphabetical order of their names, and
            // convertBrIdToString depends on these exact pairings.
            namesById.put(0, "_all");
            namesById.put(1, "data");
            namesById.put(2, "model");
            namesById.put(3, "profileModel");
            namesById.put(4, "viewModel");
        }
    }

    // Layout resource ids, keyed by the tag set on the layout's root view
    public static class LayoutTagMap {
        /**
         * Holds the same 34 layouts as layoutIds, keyed by tag string rather than by resource id.
         * As a static nested class, its table is built the first time layoutIdsByTag is read,
         * which in the shown code happens only in getLayoutId.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(34);

        static {
            // Each key here must equal the string tested in the matching getDataBinder case. A
            // duplicate key would replace the earlier resource id without any error.
            layoutIdsByTag.put("layout/activity_buds_firmware_0", R.layout.activity_buds_firmware);
            layoutIdsByTag.put("layout/activity_buds_settings_0", R.layout.activity_buds_settings);
            layoutIdsByTag.put("layout/activity_customize_case_light_0", R.layout.activity_customize_case_light);
            layoutIdsByTag.put("layout/activity_device_name_0", R.layout.activity_device_name);
            layoutIdsByTag.put("layout/activity_find_my_device_0", R.layout.activity_find_my_device);
            layoutIdsByTag.put("layout/activity_latency_settings_0", R.layout.activity_latency_settings);
            layoutIdsByTag.put("layout/activity_light_options_0", R.layout.activity_light_options);
            layoutIdsByTag.put("layout/activity_pairing_buds_0", R.layout.activity_pairing_buds);
            layoutIdsByTag.put("layout/dialog_color_picker_0", R.layout.dialog_color_picker);
            layoutIdsByTag.put("layout/dialog_customize_case_light_0", R.layout.dialog_customize_case_light);
            layoutIdsByTag.put("layout/dialog_find_0", R.layout.dialog_find);
            layoutIdsByTag.put("layout/dialog_hear_0", R.layout.dialog_hear);
            layoutIdsByTag.put("layout/dialog_help_0", R.layout.dialog_help);
            layoutIdsByTag.put("layout/dialog_next_0", R.layout.dialog_next);
            layoutIdsByTag.put("layout/dialog_options_0", R.layout.dialog_options);
            layoutIdsByTag.put("layout/dialog_touch_0", R.layout.dialog_touch);
            layoutIdsByTag.put("layout/dialog_touch_gestures_0", R.layout.dialog_touch_gestures);
            layoutIdsByTag.put("layout/dialog_touch_pager_0", R.layout.dialog_touch_pager);
            layoutIdsByTag.put("layout/footer_near_devices_0", R.layout.footer_near_devices);
            layoutIdsByTag.put("layout/fragment_buds_detail_0", R.layout.fragment_buds_detail);
            layoutIdsByTag.put("layout/fragment_check_firmware_0", R.layout.fragment_check_firmware);
            layoutIdsByTag.put("layout/fragment_install_firmware_0", R.layout.fragment_install_firmware);
            layoutIdsByTag.put("layout/fragment_new_firmware_0", R.layout.fragment_new_firmware);
            layoutIdsByTag.put("layout/gesture_pager_list_0", R.layout.gesture_pager_list);
            layoutIdsByTag.put("layout/item_case_light_0", R.layout.item_case_light);
            layoutIdsByTag.put("layout/item_case_light_list_0", R.layout.item_case_light_list);
            layoutIdsByTag.put("layout/item_choose_0", R.layout.item_choose);
            layoutIdsByTag.put("layout/item_color_choose_0", R.layout.item_color_choose);
            layoutIdsByTag.put("layout/item_dialog_option_0", R.layout.item_dialog_option);
            layoutIdsByTag.put("layout/item_dialog_touch_0", R.layout.item_dialog_touch);
            layoutIdsByTag.put("layout/item_light_option_0", R.layout.item_light_option);
            layoutIdsByTag.put("layout/item_near_device_0", R.layout.item_near_device);
            layoutIdsByTag.put("layout/item_near_devices_0", R.layout.item_near_devices);
            // Last entry; the 34 puts here match the 34 in layoutIds one for one, so every tag
            // found here leads to a resource id that getDataBinder also knows.
            layoutIdsByTag.put("layout/view_battery_0", R.layout.view_battery);
        }
    }
}
