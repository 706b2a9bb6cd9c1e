package com.taltato.ear;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.databinding.AcionbarPopWindowBindingImpl;
import com.taltato.ear.databinding.ActionViewLayoutBindingImpl;
import com.taltato.ear.databinding.BaseActionBarViewBindingImpl;
import com.taltato.ear.databinding.BaseActivityBindingImpl;
import com.taltato.ear.databinding.BaseEarGuideItemBindingImpl;
import com.taltato.ear.databinding.BaseEqalizerImportProfileBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserActivityBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserTabItemBindingImpl;
import com.taltato.ear.databinding.BaseLoadingDialogBindingImpl;
import com.taltato.ear.databinding.BaseOsLoadingDialogBindingImpl;
import com.taltato.ear.databinding.BaseShareImageBindingImpl;
import com.taltato.ear.databinding.BottomAlertDialogBindingImpl;
import com.taltato.ear.databinding.ChoosePictureDialogBindingImpl;
import com.taltato.ear.databinding.ColorLayoutBindingImpl;
import com.taltato.ear.databinding.ConfirmDialogBindingImpl;
import com.taltato.ear.databinding.ConfirmMsgDialogBindingImpl;
import com.taltato.ear.databinding.ConfirmMsgNocancelDialogBindingImpl;
import com.taltato.ear.databinding.ConfirmMsgOneDialogBindingImpl;
import com.taltato.ear.databinding.DetailArrowStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DetailDefaultStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DetailSwitchStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DeviceDetailViewBindingImpl;
import com.taltato.ear.databinding.DialogHelpBindingImpl;
import com.taltato.ear.databinding.EarColorControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwoControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwoMimiActivityBindingImpl;
import com.taltato.ear.databinding.EarTwoPersonalisedItemBindingImpl;
import com.taltato.ear.databinding.EarTwosControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwosPersonalisedItemBindingImpl;
import com.taltato.ear.databinding.EditInputDialogBindingImpl;
import com.taltato.ear.databinding.ElekidEarDetailSwitchDialogBindingImpl;
import com.taltato.ear.databinding.EmptyBottomViewBindingImpl;
import com.taltato.ear.databinding.EqGainItemLayoutBindingImpl;
import com.taltato.ear.databinding.FlaffyControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.FrequencyPopupWindowBindingImpl;
import com.taltato.ear.databinding.NewGuideItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationLevelItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationTextItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationViewBindingImpl;
import com.taltato.ear.databinding.OsControlNavivationItemBindingImpl;
import com.taltato.ear.databinding.OsControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.OsEditInputDialogBindingImpl;
import com.taltato.ear.databinding.OsNotSupportActivityBindingImpl;
import com.taltato.ear.databinding.PlayViewLayoutBindingImpl;
import com.taltato.ear.databinding.RcNavigationItemBindingImpl;
import com.taltato.ear.databinding.ViewBatteryBindingImpl;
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

  private static final int LAYOUT_ACTIONVIEWLAYOUT = 2;

  private static final int LAYOUT_BASEACTIONBARVIEW = 3;

  private static final int LAYOUT_BASEACTIVITY = 4;

  private static final int LAYOUT_BASEEARGUIDEITEM = 5;

  private static final int LAYOUT_BASEEQALIZERIMPORTPROFILE = 6;

  private static final int LAYOUT_BASEEQUALISERACTIVITY = 7;

  private static final int LAYOUT_BASEEQUALISERTABITEM = 8;

  private static final int LAYOUT_BASELOADINGDIALOG = 9;

  private static final int LAYOUT_BASEOSLOADINGDIALOG = 10;

  private static final int LAYOUT_BASESHAREIMAGE = 11;

  private static final int LAYOUT_BOTTOMALERTDIALOG = 12;

  private static final int LAYOUT_CHOOSEPICTUREDIALOG = 13;

  private static final int LAYOUT_COLORLAYOUT = 14;

  private static final int LAYOUT_CONFIRMDIALOG = 15;

  private static final int LAYOUT_CONFIRMMSGDIALOG = 16;

  private static final int LAYOUT_CONFIRMMSGNOCANCELDIALOG = 17;

  private static final int LAYOUT_CONFIRMMSGONEDIALOG = 18;

  private static final int LAYOUT_DETAILARROWSTYLELAYOUT = 19;

  private static final int LAYOUT_DETAILDEFAULTSTYLELAYOUT = 20;

  private static final int LAYOUT_DETAILSWITCHSTYLELAYOUT = 21;

  private static final int LAYOUT_DEVICEDETAILVIEW = 22;

  private static final int LAYOUT_DIALOGHELP = 23;

  private static final int LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW = 24;

  private static final int LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW = 25;

  private static final int LAYOUT_EARTWOMIMIACTIVITY = 26;

  private static final int LAYOUT_EARTWOPERSONALISEDITEM = 27;

  private static final int LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW = 28;

  private static final int LAYOUT_EARTWOSPERSONALISEDITEM = 29;

  private static final int LAYOUT_EDITINPUTDIALOG = 30;

  private static final int LAYOUT_ELEKIDEARDETAILSWITCHDIALOG = 31;

  private static final int LAYOUT_EMPTYBOTTOMVIEW = 32;

  private static final int LAYOUT_EQGAINITEMLAYOUT = 33;

  private static final int LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW = 34;

  private static final int LAYOUT_FREQUENCYPOPUPWINDOW = 35;

  private static final int LAYOUT_NEWGUIDEITEM = 36;

  private static final int LAYOUT_NOISECANCELLATIONITEM = 37;

  private static final int LAYOUT_NOISECANCELLATIONLEVELITEM = 38;

  private static final int LAYOUT_NOISECANCELLATIONTEXTITEM = 39;

  private static final int LAYOUT_NOISECANCELLATIONVIEW = 40;

  private static final int LAYOUT_OSCONTROLNAVIVATIONITEM = 41;

  private static final int LAYOUT_OSCONTROLOPERATIONACTIVITY = 42;

  private static final int LAYOUT_OSEDITINPUTDIALOG = 43;

  private static final int LAYOUT_OSNOTSUPPORTACTIVITY = 44;

  private static final int LAYOUT_PLAYVIEWLAYOUT = 45;

  private static final int LAYOUT_RCNAVIGATIONITEM = 46;

  private static final int LAYOUT_VIEWBATTERY = 47;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.acionbar_pop_window, LAYOUT_ACIONBARPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.action_view_layout, LAYOUT_ACTIONVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_action_bar_view, LAYOUT_BASEACTIONBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_activity, LAYOUT_BASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_ear_guide_item, LAYOUT_BASEEARGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_eqalizer_import_profile, LAYOUT_BASEEQALIZERIMPORTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_activity, LAYOUT_BASEEQUALISERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_tab_item, LAYOUT_BASEEQUALISERTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_loading_dialog, LAYOUT_BASELOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_os_loading_dialog, LAYOUT_BASEOSLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_share_image, LAYOUT_BASESHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.bottom_alert_dialog, LAYOUT_BOTTOMALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.choose_picture_dialog, LAYOUT_CHOOSEPICTUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.color_layout, LAYOUT_COLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_dialog, LAYOUT_CONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_msg_dialog, LAYOUT_CONFIRMMSGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_msg_nocancel_dialog, LAYOUT_CONFIRMMSGNOCANCELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_msg_one_dialog, LAYOUT_CONFIRMMSGONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_arrow_style_layout, LAYOUT_DETAILARROWSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_default_style_layout, LAYOUT_DETAILDEFAULTSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_switch_style_layout, LAYOUT_DETAILSWITCHSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.device_detail_view, LAYOUT_DEVICEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_control_not_customisable_view, LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_control_not_customisable_view, LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_mimi_activity, LAYOUT_EARTWOMIMIACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_personalised_item, LAYOUT_EARTWOPERSONALISEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_control_not_customisable_view, LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_personalised_item, LAYOUT_EARTWOSPERSONALISEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.edit_input_dialog, LAYOUT_EDITINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_ear_detail_switch_dialog, LAYOUT_ELEKIDEARDETAILSWITCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.empty_bottom_view, LAYOUT_EMPTYBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.eq_gain_item_layout, LAYOUT_EQGAINITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_control_not_customisable_view, LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.frequency_popup_window, LAYOUT_FREQUENCYPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.new_guide_item, LAYOUT_NEWGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_item, LAYOUT_NOISECANCELLATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_level_item, LAYOUT_NOISECANCELLATIONLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_text_item, LAYOUT_NOISECANCELLATIONTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_view, LAYOUT_NOISECANCELLATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_navivation_item, LAYOUT_OSCONTROLNAVIVATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_operation_activity, LAYOUT_OSCONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_edit_input_dialog, LAYOUT_OSEDITINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_not_support_activity, LAYOUT_OSNOTSUPPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.play_view_layout, LAYOUT_PLAYVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.rc_navigation_item, LAYOUT_RCNAVIGATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.view_battery, LAYOUT_VIEWBATTERY);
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
        case  LAYOUT_ACTIONVIEWLAYOUT: {
          if ("layout/action_view_layout_0".equals(tag)) {
            return new ActionViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIONBARVIEW: {
          if ("layout/base_action_bar_view_0".equals(tag)) {
            return new BaseActionBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_action_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITY: {
          if ("layout/base_activity_0".equals(tag)) {
            return new BaseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEARGUIDEITEM: {
          if ("layout/base_ear_guide_item_0".equals(tag)) {
            return new BaseEarGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_ear_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQALIZERIMPORTPROFILE: {
          if ("layout/base_eqalizer_import_profile_0".equals(tag)) {
            return new BaseEqalizerImportProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_eqalizer_import_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQUALISERACTIVITY: {
          if ("layout/base_equaliser_activity_0".equals(tag)) {
            return new BaseEqualiserActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equaliser_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQUALISERTABITEM: {
          if ("layout/base_equaliser_tab_item_0".equals(tag)) {
            return new BaseEqualiserTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equaliser_tab_item is invalid. Received: " + tag);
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
        case  LAYOUT_BASESHAREIMAGE: {
          if ("layout/base_share_image_0".equals(tag)) {
            return new BaseShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMALERTDIALOG: {
          if ("layout/bottom_alert_dialog_0".equals(tag)) {
            return new BottomAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEPICTUREDIALOG: {
          if ("layout/choose_picture_dialog_0".equals(tag)) {
            return new ChoosePictureDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_picture_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORLAYOUT: {
          if ("layout/color_layout_0".equals(tag)) {
            return new ColorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for color_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMDIALOG: {
          if ("layout/confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMMSGDIALOG: {
          if ("layout/confirm_msg_dialog_0".equals(tag)) {
            return new ConfirmMsgDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_msg_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMMSGNOCANCELDIALOG: {
          if ("layout/confirm_msg_nocancel_dialog_0".equals(tag)) {
            return new ConfirmMsgNocancelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_msg_nocancel_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMMSGONEDIALOG: {
          if ("layout/confirm_msg_one_dialog_0".equals(tag)) {
            return new ConfirmMsgOneDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_msg_one_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILARROWSTYLELAYOUT: {
          if ("layout/detail_arrow_style_layout_0".equals(tag)) {
            return new DetailArrowStyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_arrow_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILDEFAULTSTYLELAYOUT: {
          if ("layout/detail_default_style_layout_0".equals(tag)) {
            return new DetailDefaultStyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_default_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSWITCHSTYLELAYOUT: {
          if ("layout/detail_switch_style_layout_0".equals(tag)) {
            return new DetailSwitchStyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_switch_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILVIEW: {
          if ("layout/device_detail_view_0".equals(tag)) {
            return new DeviceDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_detail_view is invalid. Received: " + tag);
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
        case  LAYOUT_EARTWOMIMIACTIVITY: {
          if ("layout/ear_two_mimi_activity_0".equals(tag)) {
            return new EarTwoMimiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_mimi_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOPERSONALISEDITEM: {
          if ("layout/ear_two_personalised_item_0".equals(tag)) {
            return new EarTwoPersonalisedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_personalised_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_twos_control_not_customisable_view_0".equals(tag)) {
            return new EarTwosControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSPERSONALISEDITEM: {
          if ("layout/ear_twos_personalised_item_0".equals(tag)) {
            return new EarTwosPersonalisedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_personalised_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITINPUTDIALOG: {
          if ("layout/edit_input_dialog_0".equals(tag)) {
            return new EditInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_input_dialog is invalid. Received: " + tag);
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
        case  LAYOUT_EQGAINITEMLAYOUT: {
          if ("layout/eq_gain_item_layout_0".equals(tag)) {
            return new EqGainItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_gain_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/flaffy_control_not_customisable_view_0".equals(tag)) {
            return new FlaffyControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FREQUENCYPOPUPWINDOW: {
          if ("layout/frequency_popup_window_0".equals(tag)) {
            return new FrequencyPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frequency_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWGUIDEITEM: {
          if ("layout/new_guide_item_0".equals(tag)) {
            return new NewGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOISECANCELLATIONITEM: {
          if ("layout/noise_cancellation_item_0".equals(tag)) {
            return new NoiseCancellationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noise_cancellation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOISECANCELLATIONLEVELITEM: {
          if ("layout/noise_cancellation_level_item_0".equals(tag)) {
            return new NoiseCancellationLevelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noise_cancellation_level_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOISECANCELLATIONTEXTITEM: {
          if ("layout/noise_cancellation_text_item_0".equals(tag)) {
            return new NoiseCancellationTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noise_cancellation_text_item is invalid. Received: " + tag);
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
        case  LAYOUT_OSCONTROLOPERATIONACTIVITY: {
          if ("layout/os_control_operation_activity_0".equals(tag)) {
            return new OsControlOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_control_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSEDITINPUTDIALOG: {
          if ("layout/os_edit_input_dialog_0".equals(tag)) {
            return new OsEditInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_edit_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OSNOTSUPPORTACTIVITY: {
          if ("layout/os_not_support_activity_0".equals(tag)) {
            return new OsNotSupportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_not_support_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYVIEWLAYOUT: {
          if ("layout/play_view_layout_0".equals(tag)) {
            return new PlayViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RCNAVIGATIONITEM: {
          if ("layout/rc_navigation_item_0".equals(tag)) {
            return new RcNavigationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_navigation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBATTERY: {
          if ("layout/view_battery_0".equals(tag)) {
            return new ViewBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_battery is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      sKeys.put("layout/acionbar_pop_window_0", com.taltato.ear.R.layout.acionbar_pop_window);
      sKeys.put("layout/action_view_layout_0", com.taltato.ear.R.layout.action_view_layout);
      sKeys.put("layout/base_action_bar_view_0", com.taltato.ear.R.layout.base_action_bar_view);
      sKeys.put("layout/base_activity_0", com.taltato.ear.R.layout.base_activity);
      sKeys.put("layout/base_ear_guide_item_0", com.taltato.ear.R.layout.base_ear_guide_item);
      sKeys.put("layout/base_eqalizer_import_profile_0", com.taltato.ear.R.layout.base_eqalizer_import_profile);
      sKeys.put("layout/base_equaliser_activity_0", com.taltato.ear.R.layout.base_equaliser_activity);
      sKeys.put("layout/base_equaliser_tab_item_0", com.taltato.ear.R.layout.base_equaliser_tab_item);
      sKeys.put("layout/base_loading_dialog_0", com.taltato.ear.R.layout.base_loading_dialog);
      sKeys.put("layout/base_os_loading_dialog_0", com.taltato.ear.R.layout.base_os_loading_dialog);
      sKeys.put("layout/base_share_image_0", com.taltato.ear.R.layout.base_share_image);
      sKeys.put("layout/bottom_alert_dialog_0", com.taltato.ear.R.layout.bottom_alert_dialog);
      sKeys.put("layout/choose_picture_dialog_0", com.taltato.ear.R.layout.choose_picture_dialog);
      sKeys.put("layout/color_layout_0", com.taltato.ear.R.layout.color_layout);
      sKeys.put("layout/confirm_dialog_0", com.taltato.ear.R.layout.confirm_dialog);
      sKeys.put("layout/confirm_msg_dialog_0", com.taltato.ear.R.layout.confirm_msg_dialog);
      sKeys.put("layout/confirm_msg_nocancel_dialog_0", com.taltato.ear.R.layout.confirm_msg_nocancel_dialog);
      sKeys.put("layout/confirm_msg_one_dialog_0", com.taltato.ear.R.layout.confirm_msg_one_dialog);
      sKeys.put("layout/detail_arrow_style_layout_0", com.taltato.ear.R.layout.detail_arrow_style_layout);
      sKeys.put("layout/detail_default_style_layout_0", com.taltato.ear.R.layout.detail_default_style_layout);
      sKeys.put("layout/detail_switch_style_layout_0", com.taltato.ear.R.layout.detail_switch_style_layout);
      sKeys.put("layout/device_detail_view_0", com.taltato.ear.R.layout.device_detail_view);
      sKeys.put("layout/dialog_help_0", com.taltato.ear.R.layout.dialog_help);
      sKeys.put("layout/ear_color_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_color_control_not_customisable_view);
      sKeys.put("layout/ear_two_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_two_control_not_customisable_view);
      sKeys.put("layout/ear_two_mimi_activity_0", com.taltato.ear.R.layout.ear_two_mimi_activity);
      sKeys.put("layout/ear_two_personalised_item_0", com.taltato.ear.R.layout.ear_two_personalised_item);
      sKeys.put("layout/ear_twos_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_twos_control_not_customisable_view);
      sKeys.put("layout/ear_twos_personalised_item_0", com.taltato.ear.R.layout.ear_twos_personalised_item);
      sKeys.put("layout/edit_input_dialog_0", com.taltato.ear.R.layout.edit_input_dialog);
      sKeys.put("layout/elekid_ear_detail_switch_dialog_0", com.taltato.ear.R.layout.elekid_ear_detail_switch_dialog);
      sKeys.put("layout/empty_bottom_view_0", com.taltato.ear.R.layout.empty_bottom_view);
      sKeys.put("layout/eq_gain_item_layout_0", com.taltato.ear.R.layout.eq_gain_item_layout);
      sKeys.put("layout/flaffy_control_not_customisable_view_0", com.taltato.ear.R.layout.flaffy_control_not_customisable_view);
      sKeys.put("layout/frequency_popup_window_0", com.taltato.ear.R.layout.frequency_popup_window);
      sKeys.put("layout/new_guide_item_0", com.taltato.ear.R.layout.new_guide_item);
      sKeys.put("layout/noise_cancellation_item_0", com.taltato.ear.R.layout.noise_cancellation_item);
      sKeys.put("layout/noise_cancellation_level_item_0", com.taltato.ear.R.layout.noise_cancellation_level_item);
      sKeys.put("layout/noise_cancellation_text_item_0", com.taltato.ear.R.layout.noise_cancellation_text_item);
      sKeys.put("layout/noise_cancellation_view_0", com.taltato.ear.R.layout.noise_cancellation_view);
      sKeys.put("layout/os_control_navivation_item_0", com.taltato.ear.R.layout.os_control_navivation_item);
      sKeys.put("layout/os_control_operation_activity_0", com.taltato.ear.R.layout.os_control_operation_activity);
      sKeys.put("layout/os_edit_input_dialog_0", com.taltato.ear.R.layout.os_edit_input_dialog);
      sKeys.put("layout/os_not_support_activity_0", com.taltato.ear.R.layout.os_not_support_activity);
      sKeys.put("layout/play_view_layout_0", com.taltato.ear.R.layout.play_view_layout);
      sKeys.put("layout/rc_navigation_item_0", com.taltato.ear.R.layout.rc_navigation_item);
      sKeys.put("layout/view_battery_0", com.taltato.ear.R.layout.view_battery);
    }
  }
}
