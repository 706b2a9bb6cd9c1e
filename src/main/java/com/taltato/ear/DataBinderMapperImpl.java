package com.taltato.ear;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.databinding.AcionbarPopWindowBindingImpl;
import com.taltato.ear.databinding.BaseLoadingDialogBindingImpl;
import com.taltato.ear.databinding.BaseOsLoadingDialogBindingImpl;
import com.taltato.ear.databinding.ColorLayoutBindingImpl;
import com.taltato.ear.databinding.DetailSwitchStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DialogHelpBindingImpl;
import com.taltato.ear.databinding.EarColorControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwoControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwosControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.ElekidEarDetailSwitchDialogBindingImpl;
import com.taltato.ear.databinding.EmptyBottomViewBindingImpl;
import com.taltato.ear.databinding.FlaffyControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationViewBindingImpl;
import com.taltato.ear.databinding.OsControlNavivationItemBindingImpl;
import com.taltato.ear.databinding.OsNotSupportActivityBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACIONBARPOPWINDOW = 1;

  private static final int LAYOUT_BASELOADINGDIALOG = 2;

  private static final int LAYOUT_BASEOSLOADINGDIALOG = 3;

  private static final int LAYOUT_COLORLAYOUT = 4;

  private static final int LAYOUT_DETAILSWITCHSTYLELAYOUT = 5;

  private static final int LAYOUT_DIALOGHELP = 6;

  private static final int LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW = 7;

  private static final int LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW = 8;

  private static final int LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW = 9;

  private static final int LAYOUT_ELEKIDEARDETAILSWITCHDIALOG = 10;

  private static final int LAYOUT_EMPTYBOTTOMVIEW = 11;

  private static final int LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW = 12;

  private static final int LAYOUT_NOISECANCELLATIONVIEW = 13;

  private static final int LAYOUT_OSCONTROLNAVIVATIONITEM = 14;

  private static final int LAYOUT_OSNOTSUPPORTACTIVITY = 15;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.acionbar_pop_window, LAYOUT_ACIONBARPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_loading_dialog, LAYOUT_BASELOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_os_loading_dialog, LAYOUT_BASEOSLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.color_layout, LAYOUT_COLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_switch_style_layout, LAYOUT_DETAILSWITCHSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_control_not_customisable_view, LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_control_not_customisable_view, LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_control_not_customisable_view, LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_ear_detail_switch_dialog, LAYOUT_ELEKIDEARDETAILSWITCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.empty_bottom_view, LAYOUT_EMPTYBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_control_not_customisable_view, LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_view, LAYOUT_NOISECANCELLATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_navivation_item, LAYOUT_OSCONTROLNAVIVATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_not_support_activity, LAYOUT_OSNOTSUPPORTACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACIONBARPOPWINDOW: {
          if ("layout/acionbar_pop_window_0".equals(tag)) {
            return new AcionbarPopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acionbar_pop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELOADINGDIALOG: {
          if ("layout/base_loading_dialog_0".equals(tag)) {
            return new BaseLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEOSLOADINGDIALOG: {
          if ("layout/base_os_loading_dialog_0".equals(tag)) {
            return new BaseOsLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_os_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORLAYOUT: {
          if ("layout/color_layout_0".equals(tag)) {
            return new ColorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for color_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSWITCHSTYLELAYOUT: {
          if ("layout/detail_switch_style_layout_0".equals(tag)) {
            return new DetailSwitchStyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_switch_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHELP: {
          if ("layout/dialog_help_0".equals(tag)) {
            return new DialogHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
        }
        case  LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_color_control_not_customisable_view_0".equals(tag)) {
            return new EarColorControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_two_control_not_customisable_view_0".equals(tag)) {
            return new EarTwoControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_twos_control_not_customisable_view_0".equals(tag)) {
            return new EarTwosControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDEARDETAILSWITCHDIALOG: {
          if ("layout/elekid_ear_detail_switch_dialog_0".equals(tag)) {
            return new ElekidEarDetailSwitchDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_ear_detail_switch_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYBOTTOMVIEW: {
          if ("layout/empty_bottom_view_0".equals(tag)) {
            return new EmptyBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/flaffy_control_not_customisable_view_0".equals(tag)) {
            return new FlaffyControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOISECANCELLATIONVIEW: {
          if ("layout/noise_cancellation_view_0".equals(tag)) {
            return new NoiseCancellationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noise_cancellation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OSCONTROLNAVIVATIONITEM: {
          if ("layout/os_control_navivation_item_0".equals(tag)) {
            return new OsControlNavivationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_control_navivation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSNOTSUPPORTACTIVITY: {
          if ("layout/os_not_support_activity_0".equals(tag)) {
            return new OsNotSupportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_not_support_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "configurationChanged");
      sKeys.put(2, "content");
      sKeys.put(3, "data");
      sKeys.put(4, "eventHandler");
      sKeys.put(5, "itemViewModel");
      sKeys.put(6, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/acionbar_pop_window_0", com.taltato.ear.R.layout.acionbar_pop_window);
      sKeys.put("layout/base_loading_dialog_0", com.taltato.ear.R.layout.base_loading_dialog);
      sKeys.put("layout/base_os_loading_dialog_0", com.taltato.ear.R.layout.base_os_loading_dialog);
      sKeys.put("layout/color_layout_0", com.taltato.ear.R.layout.color_layout);
      sKeys.put("layout/detail_switch_style_layout_0", com.taltato.ear.R.layout.detail_switch_style_layout);
      sKeys.put("layout/dialog_help_0", com.taltato.ear.R.layout.dialog_help);
      sKeys.put("layout/ear_color_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_color_control_not_customisable_view);
      sKeys.put("layout/ear_two_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_two_control_not_customisable_view);
      sKeys.put("layout/ear_twos_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_twos_control_not_customisable_view);
      sKeys.put("layout/elekid_ear_detail_switch_dialog_0", com.taltato.ear.R.layout.elekid_ear_detail_switch_dialog);
      sKeys.put("layout/empty_bottom_view_0", com.taltato.ear.R.layout.empty_bottom_view);
      sKeys.put("layout/flaffy_control_not_customisable_view_0", com.taltato.ear.R.layout.flaffy_control_not_customisable_view);
      sKeys.put("layout/noise_cancellation_view_0", com.taltato.ear.R.layout.noise_cancellation_view);
      sKeys.put("layout/os_control_navivation_item_0", com.taltato.ear.R.layout.os_control_navivation_item);
      sKeys.put("layout/os_not_support_activity_0", com.taltato.ear.R.layout.os_not_support_activity);
    }
  }
}
