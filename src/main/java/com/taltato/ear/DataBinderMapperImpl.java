/*
 * Turns a layout resource id plus an inflated view into the matching binding object for this
 * module's data-binding layouts, and answers the reverse questions from a tag or a variable id.
 * Each layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number.
 * The switch picks the case by that number, and the view's tag must then equal the one string that
 * case accepts. Layouts this module doesn't know yield null, leaving them to the mappers listed in
 * collectDependencies. The constants, both lookup tables and the switch must all list the same 194
 * layouts.
 */
package com.taltato.ear;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.databinding.AcionbarPopWindowBindingImpl;
import com.taltato.ear.databinding.ActionViewLayoutBindingImpl;
import com.taltato.ear.databinding.ActivityRadioSettingBindingImpl;
import com.taltato.ear.databinding.ActivityRecordUiBindingImpl;
import com.taltato.ear.databinding.AnimalBaseGuideActivityBindingImpl;
import com.taltato.ear.databinding.BaseActionBarViewBindingImpl;
import com.taltato.ear.databinding.BaseActivityBindingImpl;
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.BaseEarGuideActivityBindingImpl;
import com.taltato.ear.databinding.BaseEarGuideItemBindingImpl;
import com.taltato.ear.databinding.BaseEarPairActivityBindingImpl;
import com.taltato.ear.databinding.BaseEqalizerImportProfileBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserActivityBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserAdvanceFragmentBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserProfileItemBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserSimpleFragmentBindingImpl;
import com.taltato.ear.databinding.BaseEqualiserTabItemBindingImpl;
import com.taltato.ear.databinding.BaseEqualizerModeItemBindingImpl;
import com.taltato.ear.databinding.BaseFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.BaseLoadingDialogBindingImpl;
import com.taltato.ear.databinding.BaseNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.BaseOsLoadingDialogBindingImpl;
import com.taltato.ear.databinding.BaseShareDialogBindingImpl;
import com.taltato.ear.databinding.BaseShareImageBindingImpl;
import com.taltato.ear.databinding.BassBoostDialogBindingImpl;
import com.taltato.ear.databinding.BottomAlertDialogBindingImpl;
import com.taltato.ear.databinding.ChoosePictureDialogBindingImpl;
import com.taltato.ear.databinding.ColorLayoutBindingImpl;
import com.taltato.ear.databinding.ConfirmDialogBindingImpl;
import com.taltato.ear.databinding.ConfirmMsgDialogBindingImpl;
import com.taltato.ear.databinding.ConfirmMsgNocancelDialogBindingImpl;
import com.taltato.ear.databinding.ConfirmMsgOneDialogBindingImpl;
import com.taltato.ear.databinding.CorsolaControlDialogItemBindingImpl;
import com.taltato.ear.databinding.CorsolaControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.CorsolaEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.CorsolaEqualizerItemBindingImpl;
import com.taltato.ear.databinding.CorsolaOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.CorsolaOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.CrobatControlActivityBindingImpl;
import com.taltato.ear.databinding.CrobatControlItemBindingImpl;
import com.taltato.ear.databinding.CrobatControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.CrobatEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.CrobatEqualizerItemBindingImpl;
import com.taltato.ear.databinding.CrobatLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.CrobatOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.CrobatOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.CrobatOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.DetailArrowStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DetailDefaultStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DetailSwitchStyleLayoutBindingImpl;
import com.taltato.ear.databinding.DeviceDetailViewBindingImpl;
import com.taltato.ear.databinding.DeviceItemBindingImpl;
import com.taltato.ear.databinding.DialogEqExplorerTipsBindingImpl;
import com.taltato.ear.databinding.DialogHelpBindingImpl;
import com.taltato.ear.databinding.DialogRadioServiceTipsBindingImpl;
import com.taltato.ear.databinding.DonphanControlActivityBindingImpl;
import com.taltato.ear.databinding.DonphanControlDialogItemBindingImpl;
import com.taltato.ear.databinding.DonphanControlItemBindingImpl;
import com.taltato.ear.databinding.DonphanControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.DonphanLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.DonphanOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.DonphanOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.DonphanOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.EarColorControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarColorEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.EarColorEqualizerItemBindingImpl;
import com.taltato.ear.databinding.EarColorLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarColorOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarColorOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.EarOneControlActivityBindingImpl;
import com.taltato.ear.databinding.EarOneControlItemBindingImpl;
import com.taltato.ear.databinding.EarOneEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.EarOneEqualizerItemBindingImpl;
import com.taltato.ear.databinding.EarOneOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarOneOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.EarPersonalisedSoundDialogBindingImpl;
import com.taltato.ear.databinding.EarPersonalisedSoundStartDialogBindingImpl;
import com.taltato.ear.databinding.EarStickOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarStickOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.EarStickOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwoControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwoLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwoMimiActivityBindingImpl;
import com.taltato.ear.databinding.EarTwoOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwoOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.EarTwoOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwoPersonalisedItemBindingImpl;
import com.taltato.ear.databinding.EarTwoPersonalisedSoundActivityBindingImpl;
import com.taltato.ear.databinding.EarTwosControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.EarTwosLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwosOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwosOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.EarTwosPersonalisedItemBindingImpl;
import com.taltato.ear.databinding.EarTwosPersonalisedSoundActivityBindingImpl;
import com.taltato.ear.databinding.EarTwosPersonalisedSoundDialogBindingImpl;
import com.taltato.ear.databinding.EarTwosPersonalisedSoundStartDialogBindingImpl;
import com.taltato.ear.databinding.EarWidgetsConfigActivityBindingImpl;
import com.taltato.ear.databinding.EditInputDialogBindingImpl;
import com.taltato.ear.databinding.ElekidControlActivityBindingImpl;
import com.taltato.ear.databinding.ElekidControlItemBindingImpl;
import com.taltato.ear.databinding.ElekidControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.ElekidEarDetailSwitchDialogBindingImpl;
import com.taltato.ear.databinding.ElekidEarGuideBindingImpl;
import com.taltato.ear.databinding.ElekidEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.ElekidEqualizerItemBindingImpl;
import com.taltato.ear.databinding.ElekidFindEarActivityBindingImpl;
import com.taltato.ear.databinding.ElekidLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.ElekidMagicMsgDialogBindingImpl;
import com.taltato.ear.databinding.ElekidOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.ElekidOsFindEarActivityBindingImpl;
import com.taltato.ear.databinding.ElekidOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.ElekidOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.ElekidPairActivityBindingImpl;
import com.taltato.ear.databinding.EmptyBottomViewBindingImpl;
import com.taltato.ear.databinding.EqGainItemLayoutBindingImpl;
import com.taltato.ear.databinding.EqShareDialogBindingImpl;
import com.taltato.ear.databinding.EqualiserGuideDialogBindingImpl;
import com.taltato.ear.databinding.EqualiserGuideItemBindingImpl;
import com.taltato.ear.databinding.EspeonOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.EspeonOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.FeedbackBuriedActivityBindingImpl;
import com.taltato.ear.databinding.FlaffyControlNotCustomisableViewBindingImpl;
import com.taltato.ear.databinding.FlaffyEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.FlaffyEqualizerItemBindingImpl;
import com.taltato.ear.databinding.FlaffyLeastUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.FlaffyOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.FlaffyOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.FlaffyOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.FrequencyPopupWindowBindingImpl;
import com.taltato.ear.databinding.GirafarigOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.GirafarigOsFirmwareActivityBindingImpl;
import com.taltato.ear.databinding.GirafarigOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.GligarControlCaseDialogItemBindingImpl;
import com.taltato.ear.databinding.GligarControlCaseOperationActivityBindingImpl;
import com.taltato.ear.databinding.GligarControlDialogItemBindingImpl;
import com.taltato.ear.databinding.GligarControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.GligarEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.GligarEqualizerItemBindingImpl;
import com.taltato.ear.databinding.GligarOsCheckUpdateFragmentBindingImpl;
import com.taltato.ear.databinding.GligarOsNewFirmwareFragmentBindingImpl;
import com.taltato.ear.databinding.GooglePlayScorePopBindingImpl;
import com.taltato.ear.databinding.NewGuideItemBindingImpl;
import com.taltato.ear.databinding.NewsTermsDialogBindingImpl;
import com.taltato.ear.databinding.NewsTypeItemBindingImpl;
import com.taltato.ear.databinding.NewsWidgetConfigActivityBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationLevelItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationTextItemBindingImpl;
import com.taltato.ear.databinding.NoiseCancellationViewBindingImpl;
import com.taltato.ear.databinding.NothingEarWidgetConfigActivityBindingImpl;
import com.taltato.ear.databinding.NothingWidgetDeviceItemBindingImpl;
import com.taltato.ear.databinding.OsActivityBluetoothDetailBindingImpl;
import com.taltato.ear.databinding.OsAdvancedBtEntityHeaderBindingImpl;
import com.taltato.ear.databinding.OsAdvancedButtonsBindingImpl;
import com.taltato.ear.databinding.OsControlActivityBindingImpl;
import com.taltato.ear.databinding.OsControlDialogItemBindingImpl;
import com.taltato.ear.databinding.OsControlItemBindingImpl;
import com.taltato.ear.databinding.OsControlNavivationItemBindingImpl;
import com.taltato.ear.databinding.OsControlOperationActivityBindingImpl;
import com.taltato.ear.databinding.OsControlTitleItemBindingImpl;
import com.taltato.ear.databinding.OsDetailAncItemBindingImpl;
import com.taltato.ear.databinding.OsDetailCategoryBindingImpl;
import com.taltato.ear.databinding.OsDetailNormalItemBindingImpl;
import com.taltato.ear.databinding.OsDetailPermissionItemBindingImpl;
import com.taltato.ear.databinding.OsDetailSwitchGapItemBindingImpl;
import com.taltato.ear.databinding.OsDetailSwitchItemBindingImpl;
import com.taltato.ear.databinding.OsEditInputDialogBindingImpl;
import com.taltato.ear.databinding.OsEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.OsEqualizerItemBindingImpl;
import com.taltato.ear.databinding.OsFirmwareResultActivityBindingImpl;
import com.taltato.ear.databinding.OsFragmentBluetoothDetailBindingImpl;
import com.taltato.ear.databinding.OsNotSupportActivityBindingImpl;
import com.taltato.ear.databinding.OsResultBaseActivityBindingImpl;
import com.taltato.ear.databinding.OsSelectModelActivityBindingImpl;
import com.taltato.ear.databinding.OsSelectModelItemBindingImpl;
import com.taltato.ear.databinding.PlayViewLayoutBindingImpl;
import com.taltato.ear.databinding.RcNavigationItemBindingImpl;
import com.taltato.ear.databinding.UltraBassActivityBindingImpl;
import com.taltato.ear.databinding.UnknownBaseEqualiserSimpleFragmentBindingImpl;
import com.taltato.ear.databinding.UnknownBaseEqualizerModeItemBindingImpl;
import com.taltato.ear.databinding.UnknownEqualizerItemBindingImpl;
import com.taltato.ear.databinding.ViewBatteryBindingImpl;
import com.taltato.ear.databinding.AnimalBasePairActivityBindingImpl;
import com.taltato.ear.databinding.EarElekidNoiseCancellationDialogBindingImpl;
import com.taltato.ear.databinding.EarElekidDualConnectActivityBindingImpl;
import com.taltato.ear.databinding.EarElekidOsDualConnectionActivityBindingImpl;
import com.taltato.ear.databinding.ElekidEarDetailActivityBindingImpl;
import com.taltato.ear.databinding.EarElekidOsDualDeviceItemBindingImpl;
import com.taltato.ear.databinding.EarStickEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.EarStickEqualizerItemBindingImpl;
import com.taltato.ear.databinding.EarTwoControlActivityBindingImpl;
import com.taltato.ear.databinding.EarTwoControlItemBindingImpl;
import com.taltato.ear.databinding.ForretressEqualizerActivityBindingImpl;
import com.taltato.ear.databinding.ForretressEqualizerItemBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; the tables are static and filled once, so every instance answers the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not a layout of this module" in getDataBinder.
   */
  private static final int LAYOUT_ACIONBARPOPWINDOW = 1;

  private static final int LAYOUT_ACTIONVIEWLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYRADIOSETTING = 3;

  private static final int LAYOUT_ACTIVITYRECORDUI = 4;

  private static final int LAYOUT_ANIMALBASEGUIDEACTIVITY = 5;

  private static final int LAYOUT_BASEACTIONBARVIEW = 6;

  private static final int LAYOUT_BASEACTIVITY = 7;

  private static final int LAYOUT_BASECHECKUPDATEFRAGMENT = 8;

  private static final int LAYOUT_BASEEARGUIDEACTIVITY = 9;

  private static final int LAYOUT_BASEEARGUIDEITEM = 10;

  private static final int LAYOUT_BASEEARPAIRACTIVITY = 11;

  /**
   * The constant, the R.layout field and the tag string all keep the layout's spelling as it
   * stands. Changing one without the others breaks the match.
   */
  private static final int LAYOUT_BASEEQALIZERIMPORTPROFILE = 12;

  private static final int LAYOUT_BASEEQUALISERACTIVITY = 13;

  private static final int LAYOUT_BASEEQUALISERADVANCEFRAGMENT = 14;

  private static final int LAYOUT_BASEEQUALISERPROFILEITEM = 15;

  private static final int LAYOUT_BASEEQUALISERSIMPLEFRAGMENT = 16;

  private static final int LAYOUT_BASEEQUALISERTABITEM = 17;

  private static final int LAYOUT_BASEEQUALIZERMODEITEM = 18;

  private static final int LAYOUT_BASEFIRMWAREACTIVITY = 19;

  private static final int LAYOUT_BASELOADINGDIALOG = 20;

  private static final int LAYOUT_BASENEWFIRMWAREFRAGMENT = 21;

  private static final int LAYOUT_BASEOSLOADINGDIALOG = 22;

  private static final int LAYOUT_BASESHAREDIALOG = 23;

  private static final int LAYOUT_BASESHAREIMAGE = 24;

  private static final int LAYOUT_BASSBOOSTDIALOG = 25;

  private static final int LAYOUT_BOTTOMALERTDIALOG = 26;

  private static final int LAYOUT_CHOOSEPICTUREDIALOG = 27;

  private static final int LAYOUT_COLORLAYOUT = 28;

  private static final int LAYOUT_CONFIRMDIALOG = 29;

  private static final int LAYOUT_CONFIRMMSGDIALOG = 30;

  private static final int LAYOUT_CONFIRMMSGNOCANCELDIALOG = 31;

  private static final int LAYOUT_CONFIRMMSGONEDIALOG = 32;

  /**
   * The values only need to be unique and positive; nothing compares them by size, so their order
   * has no meaning.
   */
  private static final int LAYOUT_CORSOLACONTROLDIALOGITEM = 33;

  private static final int LAYOUT_CORSOLACONTROLOPERATIONACTIVITY = 34;

  private static final int LAYOUT_CORSOLAEQUALIZERACTIVITY = 35;

  private static final int LAYOUT_CORSOLAEQUALIZERITEM = 36;

  private static final int LAYOUT_CORSOLAOSCHECKUPDATEFRAGMENT = 37;

  private static final int LAYOUT_CORSOLAOSNEWFIRMWAREFRAGMENT = 38;

  private static final int LAYOUT_CROBATCONTROLACTIVITY = 39;

  private static final int LAYOUT_CROBATCONTROLITEM = 40;

  private static final int LAYOUT_CROBATCONTROLOPERATIONACTIVITY = 41;

  private static final int LAYOUT_CROBATEQUALIZERACTIVITY = 42;

  private static final int LAYOUT_CROBATEQUALIZERITEM = 43;

  private static final int LAYOUT_CROBATLEASTUPDATEFRAGMENT = 44;

  private static final int LAYOUT_CROBATOSCHECKUPDATEFRAGMENT = 45;

  private static final int LAYOUT_CROBATOSFIRMWAREACTIVITY = 46;

  private static final int LAYOUT_CROBATOSNEWFIRMWAREFRAGMENT = 47;

  private static final int LAYOUT_DETAILARROWSTYLELAYOUT = 48;

  private static final int LAYOUT_DETAILDEFAULTSTYLELAYOUT = 49;

  private static final int LAYOUT_DETAILSWITCHSTYLELAYOUT = 50;

  private static final int LAYOUT_DEVICEDETAILVIEW = 51;

  private static final int LAYOUT_DEVICEITEM = 52;

  private static final int LAYOUT_DIALOGEQEXPLORERTIPS = 53;

  private static final int LAYOUT_DIALOGHELP = 54;

  private static final int LAYOUT_DIALOGRADIOSERVICETIPS = 55;

  /**
   * Only this class uses these numbers. Callers pass R.layout ids and never see the local values,
   * so renumbering stays inside this file.
   */
  private static final int LAYOUT_DONPHANCONTROLACTIVITY = 56;

  private static final int LAYOUT_DONPHANCONTROLDIALOGITEM = 57;

  private static final int LAYOUT_DONPHANCONTROLITEM = 58;

  private static final int LAYOUT_DONPHANCONTROLOPERATIONACTIVITY = 59;

  private static final int LAYOUT_DONPHANLEASTUPDATEFRAGMENT = 60;

  private static final int LAYOUT_DONPHANOSCHECKUPDATEFRAGMENT = 61;

  private static final int LAYOUT_DONPHANOSFIRMWAREACTIVITY = 62;

  private static final int LAYOUT_DONPHANOSNEWFIRMWAREFRAGMENT = 63;

  private static final int LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW = 64;

  private static final int LAYOUT_EARCOLOREQUALIZERACTIVITY = 65;

  private static final int LAYOUT_EARCOLOREQUALIZERITEM = 66;

  private static final int LAYOUT_EARCOLORLEASTUPDATEFRAGMENT = 67;

  private static final int LAYOUT_EARCOLOROSCHECKUPDATEFRAGMENT = 68;

  private static final int LAYOUT_EARCOLOROSNEWFIRMWAREFRAGMENT = 69;

  private static final int LAYOUT_EARONECONTROLACTIVITY = 70;

  private static final int LAYOUT_EARONECONTROLITEM = 71;

  private static final int LAYOUT_EARONEEQUALIZERACTIVITY = 72;

  private static final int LAYOUT_EARONEEQUALIZERITEM = 73;

  private static final int LAYOUT_EARONEOSCHECKUPDATEFRAGMENT = 74;

  private static final int LAYOUT_EARONEOSNEWFIRMWAREFRAGMENT = 75;

  private static final int LAYOUT_EARPERSONALISEDSOUNDDIALOG = 76;

  private static final int LAYOUT_EARPERSONALISEDSOUNDSTARTDIALOG = 77;

  private static final int LAYOUT_EARSTICKOSCHECKUPDATEFRAGMENT = 78;

  private static final int LAYOUT_EARSTICKOSFIRMWAREACTIVITY = 79;

  private static final int LAYOUT_EARSTICKOSNEWFIRMWAREFRAGMENT = 80;

  private static final int LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW = 81;

  private static final int LAYOUT_EARTWOLEASTUPDATEFRAGMENT = 82;

  private static final int LAYOUT_EARTWOMIMIACTIVITY = 83;

  private static final int LAYOUT_EARTWOOSCHECKUPDATEFRAGMENT = 84;

  private static final int LAYOUT_EARTWOOSFIRMWAREACTIVITY = 85;

  private static final int LAYOUT_EARTWOOSNEWFIRMWAREFRAGMENT = 86;

  private static final int LAYOUT_EARTWOPERSONALISEDITEM = 87;

  private static final int LAYOUT_EARTWOPERSONALISEDSOUNDACTIVITY = 88;

  private static final int LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW = 89;

  private static final int LAYOUT_EARTWOSLEASTUPDATEFRAGMENT = 90;

  private static final int LAYOUT_EARTWOSOSCHECKUPDATEFRAGMENT = 91;

  private static final int LAYOUT_EARTWOSOSNEWFIRMWAREFRAGMENT = 92;

  private static final int LAYOUT_EARTWOSPERSONALISEDITEM = 93;

  private static final int LAYOUT_EARTWOSPERSONALISEDSOUNDACTIVITY = 94;

  private static final int LAYOUT_EARTWOSPERSONALISEDSOUNDDIALOG = 95;

  private static final int LAYOUT_EARTWOSPERSONALISEDSOUNDSTARTDIALOG = 96;

  private static final int LAYOUT_EARWIDGETSCONFIGACTIVITY = 97;

  private static final int LAYOUT_EDITINPUTDIALOG = 98;

  private static final int LAYOUT_ELEKIDCONTROLACTIVITY = 99;

  private static final int LAYOUT_ELEKIDCONTROLITEM = 100;

  private static final int LAYOUT_ELEKIDCONTROLOPERATIONACTIVITY = 101;

  private static final int LAYOUT_ELEKIDEARDETAILSWITCHDIALOG = 102;

  private static final int LAYOUT_ELEKIDEARGUIDE = 103;

  private static final int LAYOUT_ELEKIDEQUALIZERACTIVITY = 104;

  private static final int LAYOUT_ELEKIDEQUALIZERITEM = 105;

  private static final int LAYOUT_ELEKIDFINDEARACTIVITY = 106;

  private static final int LAYOUT_ELEKIDLEASTUPDATEFRAGMENT = 107;

  private static final int LAYOUT_ELEKIDMAGICMSGDIALOG = 108;

  private static final int LAYOUT_ELEKIDOSCHECKUPDATEFRAGMENT = 109;

  private static final int LAYOUT_ELEKIDOSFINDEARACTIVITY = 110;

  private static final int LAYOUT_ELEKIDOSFIRMWAREACTIVITY = 111;

  private static final int LAYOUT_ELEKIDOSNEWFIRMWAREFRAGMENT = 112;

  private static final int LAYOUT_ELEKIDPAIRACTIVITY = 113;

  private static final int LAYOUT_EMPTYBOTTOMVIEW = 114;

  private static final int LAYOUT_EQGAINITEMLAYOUT = 115;

  private static final int LAYOUT_EQSHAREDIALOG = 116;

  private static final int LAYOUT_EQUALISERGUIDEDIALOG = 117;

  private static final int LAYOUT_EQUALISERGUIDEITEM = 118;

  private static final int LAYOUT_ESPEONOSCHECKUPDATEFRAGMENT = 119;

  private static final int LAYOUT_ESPEONOSNEWFIRMWAREFRAGMENT = 120;

  private static final int LAYOUT_FEEDBACKBURIEDACTIVITY = 121;

  private static final int LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW = 122;

  private static final int LAYOUT_FLAFFYEQUALIZERACTIVITY = 123;

  private static final int LAYOUT_FLAFFYEQUALIZERITEM = 124;

  private static final int LAYOUT_FLAFFYLEASTUPDATEFRAGMENT = 125;

  private static final int LAYOUT_FLAFFYOSCHECKUPDATEFRAGMENT = 126;

  private static final int LAYOUT_FLAFFYOSFIRMWAREACTIVITY = 127;

  private static final int LAYOUT_FLAFFYOSNEWFIRMWAREFRAGMENT = 128;

  private static final int LAYOUT_FREQUENCYPOPUPWINDOW = 129;

  private static final int LAYOUT_GIRAFARIGOSCHECKUPDATEFRAGMENT = 130;

  private static final int LAYOUT_GIRAFARIGOSFIRMWAREACTIVITY = 131;

  private static final int LAYOUT_GIRAFARIGOSNEWFIRMWAREFRAGMENT = 132;

  private static final int LAYOUT_GLIGARCONTROLCASEDIALOGITEM = 133;

  private static final int LAYOUT_GLIGARCONTROLCASEOPERATIONACTIVITY = 134;

  private static final int LAYOUT_GLIGARCONTROLDIALOGITEM = 135;

  private static final int LAYOUT_GLIGARCONTROLOPERATIONACTIVITY = 136;

  private static final int LAYOUT_GLIGAREQUALIZERACTIVITY = 137;

  private static final int LAYOUT_GLIGAREQUALIZERITEM = 138;

  private static final int LAYOUT_GLIGAROSCHECKUPDATEFRAGMENT = 139;

  private static final int LAYOUT_GLIGAROSNEWFIRMWAREFRAGMENT = 140;

  private static final int LAYOUT_GOOGLEPLAYSCOREPOP = 141;

  private static final int LAYOUT_NEWGUIDEITEM = 142;

  private static final int LAYOUT_NEWSTERMSDIALOG = 143;

  private static final int LAYOUT_NEWSTYPEITEM = 144;

  private static final int LAYOUT_NEWSWIDGETCONFIGACTIVITY = 145;

  private static final int LAYOUT_NOISECANCELLATIONITEM = 146;

  private static final int LAYOUT_NOISECANCELLATIONLEVELITEM = 147;

  private static final int LAYOUT_NOISECANCELLATIONTEXTITEM = 148;

  private static final int LAYOUT_NOISECANCELLATIONVIEW = 149;

  private static final int LAYOUT_NOTHINGEARWIDGETCONFIGACTIVITY = 150;

  private static final int LAYOUT_NOTHINGWIDGETDEVICEITEM = 151;

  private static final int LAYOUT_OSACTIVITYBLUETOOTHDETAIL = 152;

  private static final int LAYOUT_OSADVANCEDBTENTITYHEADER = 153;

  private static final int LAYOUT_OSADVANCEDBUTTONS = 154;

  private static final int LAYOUT_OSCONTROLACTIVITY = 155;

  private static final int LAYOUT_OSCONTROLDIALOGITEM = 156;

  private static final int LAYOUT_OSCONTROLITEM = 157;

  private static final int LAYOUT_OSCONTROLNAVIVATIONITEM = 158;

  private static final int LAYOUT_OSCONTROLOPERATIONACTIVITY = 159;

  private static final int LAYOUT_OSCONTROLTITLEITEM = 160;

  private static final int LAYOUT_OSDETAILANCITEM = 161;

  private static final int LAYOUT_OSDETAILCATEGORY = 162;

  private static final int LAYOUT_OSDETAILNORMALITEM = 163;

  private static final int LAYOUT_OSDETAILPERMISSIONITEM = 164;

  private static final int LAYOUT_OSDETAILSWITCHGAPITEM = 165;

  private static final int LAYOUT_OSDETAILSWITCHITEM = 166;

  private static final int LAYOUT_OSEDITINPUTDIALOG = 167;

  private static final int LAYOUT_OSEQUALIZERACTIVITY = 168;

  private static final int LAYOUT_OSEQUALIZERITEM = 169;

  private static final int LAYOUT_OSFIRMWARERESULTACTIVITY = 170;

  private static final int LAYOUT_OSFRAGMENTBLUETOOTHDETAIL = 171;

  private static final int LAYOUT_OSNOTSUPPORTACTIVITY = 172;

  private static final int LAYOUT_OSRESULTBASEACTIVITY = 173;

  private static final int LAYOUT_OSSELECTMODELACTIVITY = 174;

  private static final int LAYOUT_OSSELECTMODELITEM = 175;

  private static final int LAYOUT_PLAYVIEWLAYOUT = 176;

  private static final int LAYOUT_RCNAVIGATIONITEM = 177;

  private static final int LAYOUT_ULTRABASSACTIVITY = 178;

  private static final int LAYOUT_UNKNOWNBASEEQUALISERSIMPLEFRAGMENT = 179;

  private static final int LAYOUT_UNKNOWNBASEEQUALIZERMODEITEM = 180;

  private static final int LAYOUT_UNKNOWNEQUALIZERITEM = 181;

  /**
   * 182 closes the alphabetical run; the entries after it don't follow that order.
   */
  private static final int LAYOUT_VIEWBATTERY = 182;

  /**
   * From 183 on, the names are out of alphabetical order, which does no harm because only
   * uniqueness counts. A new layout needs a new number here, a put in the static block, a case in
   * the switch and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ANIMALBASEPAIRACTIVITY = 183;

  private static final int LAYOUT_EARELEKIDNOISECANCELLATIONDIALOG = 184;

  private static final int LAYOUT_EARELEKIDOSDUALDEVICEITEM = 185;

  private static final int LAYOUT_EARSTICKEQUALIZERACTIVITY = 186;

  private static final int LAYOUT_EARSTICKEQUALIZERITEM = 187;

  private static final int LAYOUT_EARTWOCONTROLACTIVITY = 188;

  private static final int LAYOUT_EARTWOCONTROLITEM = 189;

  private static final int LAYOUT_FORRETRESSEQUALIZERACTIVITY = 190;

  private static final int LAYOUT_FORRETRESSEQUALIZERITEM = 191;

  private static final int LAYOUT_EARELEKIDDUALCONNECTACTIVITY = 192;

  private static final int LAYOUT_EARELEKIDOSDUALCONNECTIONACTIVITY = 193;

  /**
   * 194 is the highest value and equals the number of layouts, which is also the size given to
   * both lookup tables.
   */
  private static final int LAYOUT_ELEKIDEARDETAILACTIVITY = 194;

  /**
   * Keyed by R.layout ids, which are large and scattered, hence a sparse array. Its keys are kept
   * sorted and searched by halving, so a lookup among 194 keys takes about 8 comparisons. Sized
   * for all 194 entries, it never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(194);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // For example, R.layout.view_battery is stored under 182 further down.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.acionbar_pop_window, LAYOUT_ACIONBARPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.action_view_layout, LAYOUT_ACTIONVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.activity_radio_setting, LAYOUT_ACTIVITYRADIOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.activity_record_ui, LAYOUT_ACTIVITYRECORDUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.animal_base_guide_activity, LAYOUT_ANIMALBASEGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_action_bar_view, LAYOUT_BASEACTIONBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_activity, LAYOUT_BASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_check_update_fragment, LAYOUT_BASECHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_ear_guide_activity, LAYOUT_BASEEARGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_ear_guide_item, LAYOUT_BASEEARGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_ear_pair_activity, LAYOUT_BASEEARPAIRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_eqalizer_import_profile, LAYOUT_BASEEQALIZERIMPORTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_activity, LAYOUT_BASEEQUALISERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_advance_fragment, LAYOUT_BASEEQUALISERADVANCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_profile_item, LAYOUT_BASEEQUALISERPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_simple_fragment, LAYOUT_BASEEQUALISERSIMPLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equaliser_tab_item, LAYOUT_BASEEQUALISERTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_equalizer_mode_item, LAYOUT_BASEEQUALIZERMODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_firmware_activity, LAYOUT_BASEFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_loading_dialog, LAYOUT_BASELOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_new_firmware_fragment, LAYOUT_BASENEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_os_loading_dialog, LAYOUT_BASEOSLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_share_dialog, LAYOUT_BASESHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.base_share_image, LAYOUT_BASESHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.bass_boost_dialog, LAYOUT_BASSBOOSTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.bottom_alert_dialog, LAYOUT_BOTTOMALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.choose_picture_dialog, LAYOUT_CHOOSEPICTUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.color_layout, LAYOUT_COLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_dialog, LAYOUT_CONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_msg_dialog, LAYOUT_CONFIRMMSGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_msg_nocancel_dialog, LAYOUT_CONFIRMMSGNOCANCELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.confirm_msg_one_dialog, LAYOUT_CONFIRMMSGONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.corsola_control_dialog_item, LAYOUT_CORSOLACONTROLDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.corsola_control_operation_activity, LAYOUT_CORSOLACONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.corsola_equalizer_activity, LAYOUT_CORSOLAEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.corsola_equalizer_item, LAYOUT_CORSOLAEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.corsola_os_check_update_fragment, LAYOUT_CORSOLAOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.corsola_os_new_firmware_fragment, LAYOUT_CORSOLAOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_control_activity, LAYOUT_CROBATCONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_control_item, LAYOUT_CROBATCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_control_operation_activity, LAYOUT_CROBATCONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_equalizer_activity, LAYOUT_CROBATEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_equalizer_item, LAYOUT_CROBATEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_least_update_fragment, LAYOUT_CROBATLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_os_check_update_fragment, LAYOUT_CROBATOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_os_firmware_activity, LAYOUT_CROBATOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.crobat_os_new_firmware_fragment, LAYOUT_CROBATOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_arrow_style_layout, LAYOUT_DETAILARROWSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_default_style_layout, LAYOUT_DETAILDEFAULTSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.detail_switch_style_layout, LAYOUT_DETAILSWITCHSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.device_detail_view, LAYOUT_DEVICEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.device_item, LAYOUT_DEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.dialog_eq_explorer_tips, LAYOUT_DIALOGEQEXPLORERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.dialog_radio_service_tips, LAYOUT_DIALOGRADIOSERVICETIPS);
    // The donphan layouts take 56 through 63, in the same order as their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_control_activity, LAYOUT_DONPHANCONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_control_dialog_item, LAYOUT_DONPHANCONTROLDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_control_item, LAYOUT_DONPHANCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_control_operation_activity, LAYOUT_DONPHANCONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_least_update_fragment, LAYOUT_DONPHANLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_os_check_update_fragment, LAYOUT_DONPHANOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_os_firmware_activity, LAYOUT_DONPHANOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.donphan_os_new_firmware_fragment, LAYOUT_DONPHANOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_control_not_customisable_view, LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_equalizer_activity, LAYOUT_EARCOLOREQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_equalizer_item, LAYOUT_EARCOLOREQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_least_update_fragment, LAYOUT_EARCOLORLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_os_check_update_fragment, LAYOUT_EARCOLOROSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_color_os_new_firmware_fragment, LAYOUT_EARCOLOROSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_one_control_activity, LAYOUT_EARONECONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_one_control_item, LAYOUT_EARONECONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_one_equalizer_activity, LAYOUT_EARONEEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_one_equalizer_item, LAYOUT_EARONEEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_one_os_check_update_fragment, LAYOUT_EARONEOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_one_os_new_firmware_fragment, LAYOUT_EARONEOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_personalised_sound_dialog, LAYOUT_EARPERSONALISEDSOUNDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_personalised_sound_start_dialog, LAYOUT_EARPERSONALISEDSOUNDSTARTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_stick_os_check_update_fragment, LAYOUT_EARSTICKOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_stick_os_firmware_activity, LAYOUT_EARSTICKOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_stick_os_new_firmware_fragment, LAYOUT_EARSTICKOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_control_not_customisable_view, LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_least_update_fragment, LAYOUT_EARTWOLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_mimi_activity, LAYOUT_EARTWOMIMIACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_os_check_update_fragment, LAYOUT_EARTWOOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_os_firmware_activity, LAYOUT_EARTWOOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_os_new_firmware_fragment, LAYOUT_EARTWOOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_personalised_item, LAYOUT_EARTWOPERSONALISEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_personalised_sound_activity, LAYOUT_EARTWOPERSONALISEDSOUNDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_control_not_customisable_view, LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_least_update_fragment, LAYOUT_EARTWOSLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_os_check_update_fragment, LAYOUT_EARTWOSOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_os_new_firmware_fragment, LAYOUT_EARTWOSOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_personalised_item, LAYOUT_EARTWOSPERSONALISEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_personalised_sound_activity, LAYOUT_EARTWOSPERSONALISEDSOUNDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_personalised_sound_dialog, LAYOUT_EARTWOSPERSONALISEDSOUNDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_twos_personalised_sound_start_dialog, LAYOUT_EARTWOSPERSONALISEDSOUNDSTARTDIALOG);
    // If two puts used the same R.layout id, the later one would replace the earlier value, and
    // the earlier constant's case could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_widgets_config_activity, LAYOUT_EARWIDGETSCONFIGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.edit_input_dialog, LAYOUT_EDITINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_control_activity, LAYOUT_ELEKIDCONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_control_item, LAYOUT_ELEKIDCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_control_operation_activity, LAYOUT_ELEKIDCONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_ear_detail_switch_dialog, LAYOUT_ELEKIDEARDETAILSWITCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_ear_guide, LAYOUT_ELEKIDEARGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_equalizer_activity, LAYOUT_ELEKIDEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_equalizer_item, LAYOUT_ELEKIDEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_find_ear_activity, LAYOUT_ELEKIDFINDEARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_least_update_fragment, LAYOUT_ELEKIDLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_magic_msg_dialog, LAYOUT_ELEKIDMAGICMSGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_os_check_update_fragment, LAYOUT_ELEKIDOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_os_find_ear_activity, LAYOUT_ELEKIDOSFINDEARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_os_firmware_activity, LAYOUT_ELEKIDOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_os_new_firmware_fragment, LAYOUT_ELEKIDOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_pair_activity, LAYOUT_ELEKIDPAIRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.empty_bottom_view, LAYOUT_EMPTYBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.eq_gain_item_layout, LAYOUT_EQGAINITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.eq_share_dialog, LAYOUT_EQSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.equaliser_guide_dialog, LAYOUT_EQUALISERGUIDEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.equaliser_guide_item, LAYOUT_EQUALISERGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.espeon_os_check_update_fragment, LAYOUT_ESPEONOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.espeon_os_new_firmware_fragment, LAYOUT_ESPEONOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.feedback_buried_activity, LAYOUT_FEEDBACKBURIEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_control_not_customisable_view, LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_equalizer_activity, LAYOUT_FLAFFYEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_equalizer_item, LAYOUT_FLAFFYEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_least_update_fragment, LAYOUT_FLAFFYLEASTUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_os_check_update_fragment, LAYOUT_FLAFFYOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_os_firmware_activity, LAYOUT_FLAFFYOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.flaffy_os_new_firmware_fragment, LAYOUT_FLAFFYOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.frequency_popup_window, LAYOUT_FREQUENCYPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.girafarig_os_check_update_fragment, LAYOUT_GIRAFARIGOSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.girafarig_os_firmware_activity, LAYOUT_GIRAFARIGOSFIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.girafarig_os_new_firmware_fragment, LAYOUT_GIRAFARIGOSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_control_case_dialog_item, LAYOUT_GLIGARCONTROLCASEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_control_case_operation_activity, LAYOUT_GLIGARCONTROLCASEOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_control_dialog_item, LAYOUT_GLIGARCONTROLDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_control_operation_activity, LAYOUT_GLIGARCONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_equalizer_activity, LAYOUT_GLIGAREQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_equalizer_item, LAYOUT_GLIGAREQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_os_check_update_fragment, LAYOUT_GLIGAROSCHECKUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.gligar_os_new_firmware_fragment, LAYOUT_GLIGAROSNEWFIRMWAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.google_play_score_pop, LAYOUT_GOOGLEPLAYSCOREPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.new_guide_item, LAYOUT_NEWGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.news_terms_dialog, LAYOUT_NEWSTERMSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.news_type_item, LAYOUT_NEWSTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.news_widget_config_activity, LAYOUT_NEWSWIDGETCONFIGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_item, LAYOUT_NOISECANCELLATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_level_item, LAYOUT_NOISECANCELLATIONLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_text_item, LAYOUT_NOISECANCELLATIONTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.noise_cancellation_view, LAYOUT_NOISECANCELLATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.nothing_ear_widget_config_activity, LAYOUT_NOTHINGEARWIDGETCONFIGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.nothing_widget_device_item, LAYOUT_NOTHINGWIDGETDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_activity_bluetooth_detail, LAYOUT_OSACTIVITYBLUETOOTHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_advanced_bt_entity_header, LAYOUT_OSADVANCEDBTENTITYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_advanced_buttons, LAYOUT_OSADVANCEDBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_activity, LAYOUT_OSCONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_dialog_item, LAYOUT_OSCONTROLDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_item, LAYOUT_OSCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_navivation_item, LAYOUT_OSCONTROLNAVIVATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_operation_activity, LAYOUT_OSCONTROLOPERATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_control_title_item, LAYOUT_OSCONTROLTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_detail_anc_item, LAYOUT_OSDETAILANCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_detail_category, LAYOUT_OSDETAILCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_detail_normal_item, LAYOUT_OSDETAILNORMALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_detail_permission_item, LAYOUT_OSDETAILPERMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_detail_switch_gap_item, LAYOUT_OSDETAILSWITCHGAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_detail_switch_item, LAYOUT_OSDETAILSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_edit_input_dialog, LAYOUT_OSEDITINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_equalizer_activity, LAYOUT_OSEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_equalizer_item, LAYOUT_OSEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_firmware_result_activity, LAYOUT_OSFIRMWARERESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_fragment_bluetooth_detail, LAYOUT_OSFRAGMENTBLUETOOTHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_not_support_activity, LAYOUT_OSNOTSUPPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_result_base_activity, LAYOUT_OSRESULTBASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_select_model_activity, LAYOUT_OSSELECTMODELACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.os_select_model_item, LAYOUT_OSSELECTMODELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.play_view_layout, LAYOUT_PLAYVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.rc_navigation_item, LAYOUT_RCNAVIGATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ultra_bass_activity, LAYOUT_ULTRABASSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.unknown_base_equaliser_simple_fragment, LAYOUT_UNKNOWNBASEEQUALISERSIMPLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.unknown_base_equalizer_mode_item, LAYOUT_UNKNOWNBASEEQUALIZERMODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.unknown_equalizer_item, LAYOUT_UNKNOWNEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.view_battery, LAYOUT_VIEWBATTERY);
    // The puts for the later layouts come last, in constant order. The sparse array sorts its keys
    // itself, so insertion order has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.animal_base_pair_activity, LAYOUT_ANIMALBASEPAIRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_elekid_noise_cancellation_dialog, LAYOUT_EARELEKIDNOISECANCELLATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_elekid_os_dual_device_item, LAYOUT_EARELEKIDOSDUALDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_stick_equalizer_activity, LAYOUT_EARSTICKEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_stick_equalizer_item, LAYOUT_EARSTICKEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_control_activity, LAYOUT_EARTWOCONTROLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_two_control_item, LAYOUT_EARTWOCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.forretress_equalizer_activity, LAYOUT_FORRETRESSEQUALIZERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.forretress_equalizer_item, LAYOUT_FORRETRESSEQUALIZERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_elekid_dual_connect_activity, LAYOUT_EARELEKIDDUALCONNECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.ear_elekid_os_dual_connection_activity, LAYOUT_EARELEKIDOSDUALCONNECTIONACTIVITY);
    // The last of 194 puts. A layout whose put is missing gets 0 from the table and falls through
    // to the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltato.ear.R.layout.elekid_ear_detail_activity, LAYOUT_ELEKIDEARDETAILACTIVITY);
  }

  /**
   * Takes the single root view of an inflated layout. It returns that layout's binding, throws
   * when the tag doesn't fit, or returns null for a layout of another module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Trace: R.layout.view_battery gives 182 and goes on to the tag check, while an id from
    // another module gives 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required only for layouts this module knows; unknown ids never reach this
      // check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is treated as a broken view, not an unknown one, so it
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding or throws, so for a known number control never leaves the
      // switch normally.
      switch(localizedLayoutId) {
        // The comparison is exact and case-sensitive and calls equals on the literal, so it can't
        // throw. Only the tag ending in "_0" is accepted; any other tag reaches the
        // IllegalArgumentException below, which names the tag received.
        case  LAYOUT_ACIONBARPOPWINDOW: {
          if ("layout/acionbar_pop_window_0".equals(tag)) {
            // Builds a new binding object on every call; nothing is cached here.
            return new AcionbarPopWindowBindingImpl(component, view);
          }
          // The message names the layout and repeats the tag received, so a mismatch shows both
          // strings side by side.
          throw new IllegalArgumentException("The tag for acionbar_pop_window is invalid. Received: " + tag);
        }
        // Trace: R.layout.action_view_layout gives 2 in the table and lands here, and only the tag
        // "layout/action_view_layout_0" produces a binding.
        case  LAYOUT_ACTIONVIEWLAYOUT: {
          if ("layout/action_view_layout_0".equals(tag)) {
            return new ActionViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADIOSETTING: {
          if ("layout/activity_radio_setting_0".equals(tag)) {
            return new ActivityRadioSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDUI: {
          if ("layout/activity_record_ui_0".equals(tag)) {
            return new ActivityRecordUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMALBASEGUIDEACTIVITY: {
          if ("layout/animal_base_guide_activity_0".equals(tag)) {
            return new AnimalBaseGuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for animal_base_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIONBARVIEW: {
          if ("layout/base_action_bar_view_0".equals(tag)) {
            return new BaseActionBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_action_bar_view is invalid. Received: " + tag);
        }
        // Each layout id appears once in the table, so no two cases compete, however alike the
        // names look.
        case  LAYOUT_BASEACTIVITY: {
          if ("layout/base_activity_0".equals(tag)) {
            return new BaseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity is invalid. Received: " + tag);
        }
        // CheckUpdateFragment in this document is typed on BaseCheckUpdateFragmentBinding, which
        // comes from the same databinding package as the Impl this case builds.
        case  LAYOUT_BASECHECKUPDATEFRAGMENT: {
          if ("layout/base_check_update_fragment_0".equals(tag)) {
            return new BaseCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEARGUIDEACTIVITY: {
          if ("layout/base_ear_guide_activity_0".equals(tag)) {
            return new BaseEarGuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_ear_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEARGUIDEITEM: {
          if ("layout/base_ear_guide_item_0".equals(tag)) {
            return new BaseEarGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_ear_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEARPAIRACTIVITY: {
          if ("layout/base_ear_pair_activity_0".equals(tag)) {
            return new BaseEarPairActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_ear_pair_activity is invalid. Received: " + tag);
        }
        // The tag literal keeps the layout's name as spelled. Renaming the layout changes the tag,
        // so this literal, the constant and the reverse-map key would all need to change with it.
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
        case  LAYOUT_BASEEQUALISERADVANCEFRAGMENT: {
          if ("layout/base_equaliser_advance_fragment_0".equals(tag)) {
            return new BaseEqualiserAdvanceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equaliser_advance_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQUALISERPROFILEITEM: {
          if ("layout/base_equaliser_profile_item_0".equals(tag)) {
            return new BaseEqualiserProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equaliser_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQUALISERSIMPLEFRAGMENT: {
          if ("layout/base_equaliser_simple_fragment_0".equals(tag)) {
            return new BaseEqualiserSimpleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equaliser_simple_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQUALISERTABITEM: {
          if ("layout/base_equaliser_tab_item_0".equals(tag)) {
            return new BaseEqualiserTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equaliser_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEEQUALIZERMODEITEM: {
          if ("layout/base_equalizer_mode_item_0".equals(tag)) {
            return new BaseEqualizerModeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_equalizer_mode_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFIRMWAREACTIVITY: {
          if ("layout/base_firmware_activity_0".equals(tag)) {
            return new BaseFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELOADINGDIALOG: {
          if ("layout/base_loading_dialog_0".equals(tag)) {
            return new BaseLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASENEWFIRMWAREFRAGMENT: {
          if ("layout/base_new_firmware_fragment_0".equals(tag)) {
            return new BaseNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_new_firmware_fragment is invalid. Received: " + tag);
        }
        // Similar names stay apart: a view tagged for base_loading_dialog that reaches this case
        // throws instead of getting the other binding.
        case  LAYOUT_BASEOSLOADINGDIALOG: {
          if ("layout/base_os_loading_dialog_0".equals(tag)) {
            return new BaseOsLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_os_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESHAREDIALOG: {
          if ("layout/base_share_dialog_0".equals(tag)) {
            return new BaseShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESHAREIMAGE: {
          if ("layout/base_share_image_0".equals(tag)) {
            return new BaseShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BASSBOOSTDIALOG: {
          if ("layout/bass_boost_dialog_0".equals(tag)) {
            return new BassBoostDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bass_boost_dialog is invalid. Received: " + tag);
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
        // Trace: a view tagged "layout/color_layout_0" gets a ColorLayoutBindingImpl, while one
        // tagged "layout/color_layout_1" goes to the throw below.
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
        case  LAYOUT_CORSOLACONTROLDIALOGITEM: {
          if ("layout/corsola_control_dialog_item_0".equals(tag)) {
            return new CorsolaControlDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for corsola_control_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CORSOLACONTROLOPERATIONACTIVITY: {
          if ("layout/corsola_control_operation_activity_0".equals(tag)) {
            return new CorsolaControlOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for corsola_control_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CORSOLAEQUALIZERACTIVITY: {
          if ("layout/corsola_equalizer_activity_0".equals(tag)) {
            return new CorsolaEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for corsola_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CORSOLAEQUALIZERITEM: {
          if ("layout/corsola_equalizer_item_0".equals(tag)) {
            return new CorsolaEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for corsola_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CORSOLAOSCHECKUPDATEFRAGMENT: {
          if ("layout/corsola_os_check_update_fragment_0".equals(tag)) {
            return new CorsolaOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for corsola_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CORSOLAOSNEWFIRMWAREFRAGMENT: {
          if ("layout/corsola_os_new_firmware_fragment_0".equals(tag)) {
            return new CorsolaOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for corsola_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATCONTROLACTIVITY: {
          if ("layout/crobat_control_activity_0".equals(tag)) {
            return new CrobatControlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_control_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATCONTROLITEM: {
          if ("layout/crobat_control_item_0".equals(tag)) {
            return new CrobatControlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_control_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATCONTROLOPERATIONACTIVITY: {
          if ("layout/crobat_control_operation_activity_0".equals(tag)) {
            return new CrobatControlOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_control_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATEQUALIZERACTIVITY: {
          if ("layout/crobat_equalizer_activity_0".equals(tag)) {
            return new CrobatEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATEQUALIZERITEM: {
          if ("layout/crobat_equalizer_item_0".equals(tag)) {
            return new CrobatEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATLEASTUPDATEFRAGMENT: {
          if ("layout/crobat_least_update_fragment_0".equals(tag)) {
            return new CrobatLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATOSCHECKUPDATEFRAGMENT: {
          if ("layout/crobat_os_check_update_fragment_0".equals(tag)) {
            return new CrobatOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATOSFIRMWAREACTIVITY: {
          if ("layout/crobat_os_firmware_activity_0".equals(tag)) {
            return new CrobatOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CROBATOSNEWFIRMWAREFRAGMENT: {
          if ("layout/crobat_os_new_firmware_fragment_0".equals(tag)) {
            return new CrobatOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crobat_os_new_firmware_fragment is invalid. Received: " + tag);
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
        case  LAYOUT_DEVICEITEM: {
          if ("layout/device_item_0".equals(tag)) {
            return new DeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEQEXPLORERTIPS: {
          if ("layout/dialog_eq_explorer_tips_0".equals(tag)) {
            return new DialogEqExplorerTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_eq_explorer_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHELP: {
          if ("layout/dialog_help_0".equals(tag)) {
            return new DialogHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRADIOSERVICETIPS: {
          if ("layout/dialog_radio_service_tips_0".equals(tag)) {
            return new DialogRadioServiceTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_radio_service_tips is invalid. Received: " + tag);
        }
        // The donphan cases, local numbers 56 to 63, follow the same rule as every other case;
        // nothing here depends on the product.
        case  LAYOUT_DONPHANCONTROLACTIVITY: {
          if ("layout/donphan_control_activity_0".equals(tag)) {
            return new DonphanControlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_control_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANCONTROLDIALOGITEM: {
          if ("layout/donphan_control_dialog_item_0".equals(tag)) {
            return new DonphanControlDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_control_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANCONTROLITEM: {
          if ("layout/donphan_control_item_0".equals(tag)) {
            return new DonphanControlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_control_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANCONTROLOPERATIONACTIVITY: {
          if ("layout/donphan_control_operation_activity_0".equals(tag)) {
            return new DonphanControlOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_control_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANLEASTUPDATEFRAGMENT: {
          if ("layout/donphan_least_update_fragment_0".equals(tag)) {
            return new DonphanLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANOSCHECKUPDATEFRAGMENT: {
          if ("layout/donphan_os_check_update_fragment_0".equals(tag)) {
            return new DonphanOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANOSFIRMWAREACTIVITY: {
          if ("layout/donphan_os_firmware_activity_0".equals(tag)) {
            return new DonphanOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DONPHANOSNEWFIRMWAREFRAGMENT: {
          if ("layout/donphan_os_new_firmware_fragment_0".equals(tag)) {
            return new DonphanOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donphan_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        // Only the layout id chooses the case, and the tag merely confirms it. A view whose tag
        // names a different layout throws here, even when that other layout is in the table.
        case  LAYOUT_EARCOLORCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_color_control_not_customisable_view_0".equals(tag)) {
            return new EarColorControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EARCOLOREQUALIZERACTIVITY: {
          if ("layout/ear_color_equalizer_activity_0".equals(tag)) {
            return new EarColorEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARCOLOREQUALIZERITEM: {
          if ("layout/ear_color_equalizer_item_0".equals(tag)) {
            return new EarColorEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARCOLORLEASTUPDATEFRAGMENT: {
          if ("layout/ear_color_least_update_fragment_0".equals(tag)) {
            return new EarColorLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARCOLOROSCHECKUPDATEFRAGMENT: {
          if ("layout/ear_color_os_check_update_fragment_0".equals(tag)) {
            return new EarColorOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARCOLOROSNEWFIRMWAREFRAGMENT: {
          if ("layout/ear_color_os_new_firmware_fragment_0".equals(tag)) {
            return new EarColorOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_color_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARONECONTROLACTIVITY: {
          if ("layout/ear_one_control_activity_0".equals(tag)) {
            return new EarOneControlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_one_control_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARONECONTROLITEM: {
          if ("layout/ear_one_control_item_0".equals(tag)) {
            return new EarOneControlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_one_control_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARONEEQUALIZERACTIVITY: {
          if ("layout/ear_one_equalizer_activity_0".equals(tag)) {
            return new EarOneEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_one_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARONEEQUALIZERITEM: {
          if ("layout/ear_one_equalizer_item_0".equals(tag)) {
            return new EarOneEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_one_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARONEOSCHECKUPDATEFRAGMENT: {
          if ("layout/ear_one_os_check_update_fragment_0".equals(tag)) {
            return new EarOneOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_one_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARONEOSNEWFIRMWAREFRAGMENT: {
          if ("layout/ear_one_os_new_firmware_fragment_0".equals(tag)) {
            return new EarOneOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_one_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARPERSONALISEDSOUNDDIALOG: {
          if ("layout/ear_personalised_sound_dialog_0".equals(tag)) {
            return new EarPersonalisedSoundDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_personalised_sound_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EARPERSONALISEDSOUNDSTARTDIALOG: {
          if ("layout/ear_personalised_sound_start_dialog_0".equals(tag)) {
            return new EarPersonalisedSoundStartDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_personalised_sound_start_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EARSTICKOSCHECKUPDATEFRAGMENT: {
          if ("layout/ear_stick_os_check_update_fragment_0".equals(tag)) {
            return new EarStickOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_stick_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARSTICKOSFIRMWAREACTIVITY: {
          if ("layout/ear_stick_os_firmware_activity_0".equals(tag)) {
            return new EarStickOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_stick_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARSTICKOSNEWFIRMWAREFRAGMENT: {
          if ("layout/ear_stick_os_new_firmware_fragment_0".equals(tag)) {
            return new EarStickOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_stick_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_two_control_not_customisable_view_0".equals(tag)) {
            return new EarTwoControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOLEASTUPDATEFRAGMENT: {
          if ("layout/ear_two_least_update_fragment_0".equals(tag)) {
            return new EarTwoLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOMIMIACTIVITY: {
          if ("layout/ear_two_mimi_activity_0".equals(tag)) {
            return new EarTwoMimiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_mimi_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOOSCHECKUPDATEFRAGMENT: {
          if ("layout/ear_two_os_check_update_fragment_0".equals(tag)) {
            return new EarTwoOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOOSFIRMWAREACTIVITY: {
          if ("layout/ear_two_os_firmware_activity_0".equals(tag)) {
            return new EarTwoOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOOSNEWFIRMWAREFRAGMENT: {
          if ("layout/ear_two_os_new_firmware_fragment_0".equals(tag)) {
            return new EarTwoOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        // The ear_two_ and ear_twos_ layouts are separate entries. The whole-string comparison
        // means one name can't match the other by prefix.
        case  LAYOUT_EARTWOPERSONALISEDITEM: {
          if ("layout/ear_two_personalised_item_0".equals(tag)) {
            return new EarTwoPersonalisedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_personalised_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOPERSONALISEDSOUNDACTIVITY: {
          if ("layout/ear_two_personalised_sound_activity_0".equals(tag)) {
            return new EarTwoPersonalisedSoundActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_personalised_sound_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/ear_twos_control_not_customisable_view_0".equals(tag)) {
            return new EarTwosControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSLEASTUPDATEFRAGMENT: {
          if ("layout/ear_twos_least_update_fragment_0".equals(tag)) {
            return new EarTwosLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSOSCHECKUPDATEFRAGMENT: {
          if ("layout/ear_twos_os_check_update_fragment_0".equals(tag)) {
            return new EarTwosOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSOSNEWFIRMWAREFRAGMENT: {
          if ("layout/ear_twos_os_new_firmware_fragment_0".equals(tag)) {
            return new EarTwosOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        // This tag differs from its ear_two_ counterpart by one letter, and that letter alone
        // decides whether the view passes or throws.
        case  LAYOUT_EARTWOSPERSONALISEDITEM: {
          if ("layout/ear_twos_personalised_item_0".equals(tag)) {
            return new EarTwosPersonalisedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_personalised_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSPERSONALISEDSOUNDACTIVITY: {
          if ("layout/ear_twos_personalised_sound_activity_0".equals(tag)) {
            return new EarTwosPersonalisedSoundActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_personalised_sound_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSPERSONALISEDSOUNDDIALOG: {
          if ("layout/ear_twos_personalised_sound_dialog_0".equals(tag)) {
            return new EarTwosPersonalisedSoundDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_personalised_sound_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOSPERSONALISEDSOUNDSTARTDIALOG: {
          if ("layout/ear_twos_personalised_sound_start_dialog_0".equals(tag)) {
            return new EarTwosPersonalisedSoundStartDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_twos_personalised_sound_start_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EARWIDGETSCONFIGACTIVITY: {
          if ("layout/ear_widgets_config_activity_0".equals(tag)) {
            return new EarWidgetsConfigActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_widgets_config_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITINPUTDIALOG: {
          if ("layout/edit_input_dialog_0".equals(tag)) {
            return new EditInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDCONTROLACTIVITY: {
          if ("layout/elekid_control_activity_0".equals(tag)) {
            return new ElekidControlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_control_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDCONTROLITEM: {
          if ("layout/elekid_control_item_0".equals(tag)) {
            return new ElekidControlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_control_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDCONTROLOPERATIONACTIVITY: {
          if ("layout/elekid_control_operation_activity_0".equals(tag)) {
            return new ElekidControlOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_control_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDEARDETAILSWITCHDIALOG: {
          if ("layout/elekid_ear_detail_switch_dialog_0".equals(tag)) {
            return new ElekidEarDetailSwitchDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_ear_detail_switch_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDEARGUIDE: {
          if ("layout/elekid_ear_guide_0".equals(tag)) {
            return new ElekidEarGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_ear_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDEQUALIZERACTIVITY: {
          if ("layout/elekid_equalizer_activity_0".equals(tag)) {
            return new ElekidEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDEQUALIZERITEM: {
          if ("layout/elekid_equalizer_item_0".equals(tag)) {
            return new ElekidEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDFINDEARACTIVITY: {
          if ("layout/elekid_find_ear_activity_0".equals(tag)) {
            return new ElekidFindEarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_find_ear_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDLEASTUPDATEFRAGMENT: {
          if ("layout/elekid_least_update_fragment_0".equals(tag)) {
            return new ElekidLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDMAGICMSGDIALOG: {
          if ("layout/elekid_magic_msg_dialog_0".equals(tag)) {
            return new ElekidMagicMsgDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_magic_msg_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDOSCHECKUPDATEFRAGMENT: {
          if ("layout/elekid_os_check_update_fragment_0".equals(tag)) {
            return new ElekidOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDOSFINDEARACTIVITY: {
          if ("layout/elekid_os_find_ear_activity_0".equals(tag)) {
            return new ElekidOsFindEarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_os_find_ear_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDOSFIRMWAREACTIVITY: {
          if ("layout/elekid_os_firmware_activity_0".equals(tag)) {
            return new ElekidOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDOSNEWFIRMWAREFRAGMENT: {
          if ("layout/elekid_os_new_firmware_fragment_0".equals(tag)) {
            return new ElekidOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEKIDPAIRACTIVITY: {
          if ("layout/elekid_pair_activity_0".equals(tag)) {
            return new ElekidPairActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_pair_activity is invalid. Received: " + tag);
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
        case  LAYOUT_EQSHAREDIALOG: {
          if ("layout/eq_share_dialog_0".equals(tag)) {
            return new EqShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUALISERGUIDEDIALOG: {
          if ("layout/equaliser_guide_dialog_0".equals(tag)) {
            return new EqualiserGuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equaliser_guide_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUALISERGUIDEITEM: {
          if ("layout/equaliser_guide_item_0".equals(tag)) {
            return new EqualiserGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equaliser_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ESPEONOSCHECKUPDATEFRAGMENT: {
          if ("layout/espeon_os_check_update_fragment_0".equals(tag)) {
            return new EspeonOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for espeon_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ESPEONOSNEWFIRMWAREFRAGMENT: {
          if ("layout/espeon_os_new_firmware_fragment_0".equals(tag)) {
            return new EspeonOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for espeon_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKBURIEDACTIVITY: {
          if ("layout/feedback_buried_activity_0".equals(tag)) {
            return new FeedbackBuriedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_buried_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYCONTROLNOTCUSTOMISABLEVIEW: {
          if ("layout/flaffy_control_not_customisable_view_0".equals(tag)) {
            return new FlaffyControlNotCustomisableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_control_not_customisable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYEQUALIZERACTIVITY: {
          if ("layout/flaffy_equalizer_activity_0".equals(tag)) {
            return new FlaffyEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYEQUALIZERITEM: {
          if ("layout/flaffy_equalizer_item_0".equals(tag)) {
            return new FlaffyEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYLEASTUPDATEFRAGMENT: {
          if ("layout/flaffy_least_update_fragment_0".equals(tag)) {
            return new FlaffyLeastUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_least_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYOSCHECKUPDATEFRAGMENT: {
          if ("layout/flaffy_os_check_update_fragment_0".equals(tag)) {
            return new FlaffyOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYOSFIRMWAREACTIVITY: {
          if ("layout/flaffy_os_firmware_activity_0".equals(tag)) {
            return new FlaffyOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAFFYOSNEWFIRMWAREFRAGMENT: {
          if ("layout/flaffy_os_new_firmware_fragment_0".equals(tag)) {
            return new FlaffyOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flaffy_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FREQUENCYPOPUPWINDOW: {
          if ("layout/frequency_popup_window_0".equals(tag)) {
            return new FrequencyPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frequency_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_GIRAFARIGOSCHECKUPDATEFRAGMENT: {
          if ("layout/girafarig_os_check_update_fragment_0".equals(tag)) {
            return new GirafarigOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for girafarig_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GIRAFARIGOSFIRMWAREACTIVITY: {
          if ("layout/girafarig_os_firmware_activity_0".equals(tag)) {
            return new GirafarigOsFirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for girafarig_os_firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GIRAFARIGOSNEWFIRMWAREFRAGMENT: {
          if ("layout/girafarig_os_new_firmware_fragment_0".equals(tag)) {
            return new GirafarigOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for girafarig_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGARCONTROLCASEDIALOGITEM: {
          if ("layout/gligar_control_case_dialog_item_0".equals(tag)) {
            return new GligarControlCaseDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_control_case_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGARCONTROLCASEOPERATIONACTIVITY: {
          if ("layout/gligar_control_case_operation_activity_0".equals(tag)) {
            return new GligarControlCaseOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_control_case_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGARCONTROLDIALOGITEM: {
          if ("layout/gligar_control_dialog_item_0".equals(tag)) {
            return new GligarControlDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_control_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGARCONTROLOPERATIONACTIVITY: {
          if ("layout/gligar_control_operation_activity_0".equals(tag)) {
            return new GligarControlOperationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_control_operation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGAREQUALIZERACTIVITY: {
          if ("layout/gligar_equalizer_activity_0".equals(tag)) {
            return new GligarEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGAREQUALIZERITEM: {
          if ("layout/gligar_equalizer_item_0".equals(tag)) {
            return new GligarEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGAROSCHECKUPDATEFRAGMENT: {
          if ("layout/gligar_os_check_update_fragment_0".equals(tag)) {
            return new GligarOsCheckUpdateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_os_check_update_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GLIGAROSNEWFIRMWAREFRAGMENT: {
          if ("layout/gligar_os_new_firmware_fragment_0".equals(tag)) {
            return new GligarOsNewFirmwareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gligar_os_new_firmware_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GOOGLEPLAYSCOREPOP: {
          if ("layout/google_play_score_pop_0".equals(tag)) {
            return new GooglePlayScorePopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for google_play_score_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWGUIDEITEM: {
          if ("layout/new_guide_item_0".equals(tag)) {
            return new NewGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSTERMSDIALOG: {
          if ("layout/news_terms_dialog_0".equals(tag)) {
            return new NewsTermsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_terms_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSTYPEITEM: {
          if ("layout/news_type_item_0".equals(tag)) {
            return new NewsTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSWIDGETCONFIGACTIVITY: {
          if ("layout/news_widget_config_activity_0".equals(tag)) {
            return new NewsWidgetConfigActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_widget_config_activity is invalid. Received: " + tag);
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
        case  LAYOUT_NOTHINGEARWIDGETCONFIGACTIVITY: {
          if ("layout/nothing_ear_widget_config_activity_0".equals(tag)) {
            return new NothingEarWidgetConfigActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nothing_ear_widget_config_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTHINGWIDGETDEVICEITEM: {
          if ("layout/nothing_widget_device_item_0".equals(tag)) {
            return new NothingWidgetDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nothing_widget_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSACTIVITYBLUETOOTHDETAIL: {
          if ("layout/os_activity_bluetooth_detail_0".equals(tag)) {
            return new OsActivityBluetoothDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_activity_bluetooth_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_OSADVANCEDBTENTITYHEADER: {
          if ("layout/os_advanced_bt_entity_header_0".equals(tag)) {
            return new OsAdvancedBtEntityHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_advanced_bt_entity_header is invalid. Received: " + tag);
        }
        case  LAYOUT_OSADVANCEDBUTTONS: {
          if ("layout/os_advanced_buttons_0".equals(tag)) {
            return new OsAdvancedButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_advanced_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_OSCONTROLACTIVITY: {
          if ("layout/os_control_activity_0".equals(tag)) {
            return new OsControlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_control_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSCONTROLDIALOGITEM: {
          if ("layout/os_control_dialog_item_0".equals(tag)) {
            return new OsControlDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_control_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSCONTROLITEM: {
          if ("layout/os_control_item_0".equals(tag)) {
            return new OsControlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_control_item is invalid. Received: " + tag);
        }
        // The layout name is used as it stands; the tag, the constant and the reverse-map key all
        // carry the same spelling.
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
        case  LAYOUT_OSCONTROLTITLEITEM: {
          if ("layout/os_control_title_item_0".equals(tag)) {
            return new OsControlTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_control_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDETAILANCITEM: {
          if ("layout/os_detail_anc_item_0".equals(tag)) {
            return new OsDetailAncItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_detail_anc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDETAILCATEGORY: {
          if ("layout/os_detail_category_0".equals(tag)) {
            return new OsDetailCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_detail_category is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDETAILNORMALITEM: {
          if ("layout/os_detail_normal_item_0".equals(tag)) {
            return new OsDetailNormalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_detail_normal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDETAILPERMISSIONITEM: {
          if ("layout/os_detail_permission_item_0".equals(tag)) {
            return new OsDetailPermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_detail_permission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDETAILSWITCHGAPITEM: {
          if ("layout/os_detail_switch_gap_item_0".equals(tag)) {
            return new OsDetailSwitchGapItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_detail_switch_gap_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDETAILSWITCHITEM: {
          if ("layout/os_detail_switch_item_0".equals(tag)) {
            return new OsDetailSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_detail_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSEDITINPUTDIALOG: {
          if ("layout/os_edit_input_dialog_0".equals(tag)) {
            return new OsEditInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_edit_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OSEQUALIZERACTIVITY: {
          if ("layout/os_equalizer_activity_0".equals(tag)) {
            return new OsEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSEQUALIZERITEM: {
          if ("layout/os_equalizer_item_0".equals(tag)) {
            return new OsEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFIRMWARERESULTACTIVITY: {
          if ("layout/os_firmware_result_activity_0".equals(tag)) {
            return new OsFirmwareResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_firmware_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTBLUETOOTHDETAIL: {
          if ("layout/os_fragment_bluetooth_detail_0".equals(tag)) {
            return new OsFragmentBluetoothDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_bluetooth_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_OSNOTSUPPORTACTIVITY: {
          if ("layout/os_not_support_activity_0".equals(tag)) {
            return new OsNotSupportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_not_support_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSRESULTBASEACTIVITY: {
          if ("layout/os_result_base_activity_0".equals(tag)) {
            return new OsResultBaseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_result_base_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSSELECTMODELACTIVITY: {
          if ("layout/os_select_model_activity_0".equals(tag)) {
            return new OsSelectModelActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_select_model_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OSSELECTMODELITEM: {
          if ("layout/os_select_model_item_0".equals(tag)) {
            return new OsSelectModelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_select_model_item is invalid. Received: " + tag);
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
        case  LAYOUT_ULTRABASSACTIVITY: {
          if ("layout/ultra_bass_activity_0".equals(tag)) {
            return new UltraBassActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ultra_bass_activity is invalid. Received: " + tag);
        }
        // The unknown_ layouts are ordinary entries here; their name doesn't make them a fallback,
        // and ids missing from the table still return null.
        case  LAYOUT_UNKNOWNBASEEQUALISERSIMPLEFRAGMENT: {
          if ("layout/unknown_base_equaliser_simple_fragment_0".equals(tag)) {
            return new UnknownBaseEqualiserSimpleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unknown_base_equaliser_simple_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UNKNOWNBASEEQUALIZERMODEITEM: {
          if ("layout/unknown_base_equalizer_mode_item_0".equals(tag)) {
            return new UnknownBaseEqualizerModeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unknown_base_equalizer_mode_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNKNOWNEQUALIZERITEM: {
          if ("layout/unknown_equalizer_item_0".equals(tag)) {
            return new UnknownEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unknown_equalizer_item is invalid. Received: " + tag);
        }
        // Trace: R.layout.view_battery gives 182, reaches this case, and the tag
        // "layout/view_battery_0" yields a ViewBatteryBindingImpl.
        case  LAYOUT_VIEWBATTERY: {
          if ("layout/view_battery_0".equals(tag)) {
            return new ViewBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_battery is invalid. Received: " + tag);
        }
        // The cases for the later layouts sit at the end, matching their constants. Case order
        // doesn't affect which case runs.
        case  LAYOUT_ANIMALBASEPAIRACTIVITY: {
          if ("layout/animal_base_pair_activity_0".equals(tag)) {
            return new AnimalBasePairActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for animal_base_pair_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARELEKIDNOISECANCELLATIONDIALOG: {
          if ("layout/ear_elekid_noise_cancellation_dialog_0".equals(tag)) {
            return new EarElekidNoiseCancellationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_elekid_noise_cancellation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EARELEKIDOSDUALDEVICEITEM: {
          if ("layout/ear_elekid_os_dual_device_item_0".equals(tag)) {
            return new EarElekidOsDualDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_elekid_os_dual_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARSTICKEQUALIZERACTIVITY: {
          if ("layout/ear_stick_equalizer_activity_0".equals(tag)) {
            return new EarStickEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_stick_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARSTICKEQUALIZERITEM: {
          if ("layout/ear_stick_equalizer_item_0".equals(tag)) {
            return new EarStickEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_stick_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOCONTROLACTIVITY: {
          if ("layout/ear_two_control_activity_0".equals(tag)) {
            return new EarTwoControlActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_control_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARTWOCONTROLITEM: {
          if ("layout/ear_two_control_item_0".equals(tag)) {
            return new EarTwoControlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_two_control_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORRETRESSEQUALIZERACTIVITY: {
          if ("layout/forretress_equalizer_activity_0".equals(tag)) {
            return new ForretressEqualizerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forretress_equalizer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FORRETRESSEQUALIZERITEM: {
          if ("layout/forretress_equalizer_item_0".equals(tag)) {
            return new ForretressEqualizerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forretress_equalizer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EARELEKIDDUALCONNECTACTIVITY: {
          if ("layout/ear_elekid_dual_connect_activity_0".equals(tag)) {
            return new EarElekidDualConnectActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_elekid_dual_connect_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EARELEKIDOSDUALCONNECTIONACTIVITY: {
          if ("layout/ear_elekid_os_dual_connection_activity_0".equals(tag)) {
            return new EarElekidOsDualConnectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ear_elekid_os_dual_connection_activity is invalid. Received: " + tag);
        }
        // The last case; with it, each of the 194 local numbers has exactly one branch.
        case  LAYOUT_ELEKIDEARDETAILACTIVITY: {
          if ("layout/elekid_ear_detail_activity_0".equals(tag)) {
            return new ElekidEarDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elekid_ear_detail_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table has no entry for the id, since every case above returns or
    // throws.
    return null;
  }

  /**
   * The overload for a layout inflated into several root views; only the first of them is expected
   * to carry the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so no tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout without a tag throws instead of falling
        // through to null.
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case here, so every known id also falls through to null
      // after the tag check. A missing tag on the first view still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The reverse of the table: maps a tag string back to its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching the map, so the holder class isn't even initialised.
    if (tag == null) {
      return 0;
    }
    // Trace: "layout/view_battery_0" gives R.layout.view_battery. An unknown tag gets null from
    // the map, which becomes 0 here instead of a NullPointerException from unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Trace: 3 gives "data" and 6 gives "viewModel". Ids outside 0 to 6 give null, because
    // SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers to consult for layouts this one doesn't know. Both are new instances on
   * every call, in a list sized for exactly two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx data binding library comes first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Then the mapper of the user module, which covers that module's own layouts.
    result.add(new com.taltato.user.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class: Java initialises it, and so fills sKeys, only on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The ids 0 to 6 must match BR's constants; a BR id added without a put here would convert to
     * null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is _all, which data binding uses to mean every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "configurationChanged");
      sKeys.put(2, "content");
      sKeys.put(3, "data");
      sKeys.put(4, "eventHandler");
      sKeys.put(5, "itemViewModel");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Also a lazy holder, filled on the first getLayoutId call made with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 194 rounds up to a table of 256 with a resize threshold of 192 at the
     * default 0.75 load factor. The 193rd put therefore doubles the table to 512 once while it is
     * being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(194);

    static {
      // The keys have the same "layout/" prefix and "_0" suffix as the literals in the switch. A
      // key that differed by one character would make getLayoutId answer 0 for a tag that
      // getDataBinder accepts.
      sKeys.put("layout/acionbar_pop_window_0", com.taltato.ear.R.layout.acionbar_pop_window);
      sKeys.put("layout/action_view_layout_0", com.taltato.ear.R.layout.action_view_layout);
      sKeys.put("layout/activity_radio_setting_0", com.taltato.ear.R.layout.activity_radio_setting);
      sKeys.put("layout/activity_record_ui_0", com.taltato.ear.R.layout.activity_record_ui);
      sKeys.put("layout/animal_base_guide_activity_0", com.taltato.ear.R.layout.animal_base_guide_activity);
      sKeys.put("layout/base_action_bar_view_0", com.taltato.ear.R.layout.base_action_bar_view);
      sKeys.put("layout/base_activity_0", com.taltato.ear.R.layout.base_activity);
      sKeys.put("layout/base_check_update_fragment_0", com.taltato.ear.R.layout.base_check_update_fragment);
      sKeys.put("layout/base_ear_guide_activity_0", com.taltato.ear.R.layout.base_ear_guide_activity);
      sKeys.put("layout/base_ear_guide_item_0", com.taltato.ear.R.layout.base_ear_guide_item);
      sKeys.put("layout/base_ear_pair_activity_0", com.taltato.ear.R.layout.base_ear_pair_activity);
      sKeys.put("layout/base_eqalizer_import_profile_0", com.taltato.ear.R.layout.base_eqalizer_import_profile);
      sKeys.put("layout/base_equaliser_activity_0", com.taltato.ear.R.layout.base_equaliser_activity);
      sKeys.put("layout/base_equaliser_advance_fragment_0", com.taltato.ear.R.layout.base_equaliser_advance_fragment);
      sKeys.put("layout/base_equaliser_profile_item_0", com.taltato.ear.R.layout.base_equaliser_profile_item);
      sKeys.put("layout/base_equaliser_simple_fragment_0", com.taltato.ear.R.layout.base_equaliser_simple_fragment);
      sKeys.put("layout/base_equaliser_tab_item_0", com.taltato.ear.R.layout.base_equaliser_tab_item);
      sKeys.put("layout/base_equalizer_mode_item_0", com.taltato.ear.R.layout.base_equalizer_mode_item);
      sKeys.put("layout/base_firmware_activity_0", com.taltato.ear.R.layout.base_firmware_activity);
      sKeys.put("layout/base_loading_dialog_0", com.taltato.ear.R.layout.base_loading_dialog);
      sKeys.put("layout/base_new_firmware_fragment_0", com.taltato.ear.R.layout.base_new_firmware_fragment);
      sKeys.put("layout/base_os_loading_dialog_0", com.taltato.ear.R.layout.base_os_loading_dialog);
      sKeys.put("layout/base_share_dialog_0", com.taltato.ear.R.layout.base_share_dialog);
      sKeys.put("layout/base_share_image_0", com.taltato.ear.R.layout.base_share_image);
      sKeys.put("layout/bass_boost_dialog_0", com.taltato.ear.R.layout.bass_boost_dialog);
      sKeys.put("layout/bottom_alert_dialog_0", com.taltato.ear.R.layout.bottom_alert_dialog);
      sKeys.put("layout/choose_picture_dialog_0", com.taltato.ear.R.layout.choose_picture_dialog);
      sKeys.put("layout/color_layout_0", com.taltato.ear.R.layout.color_layout);
      sKeys.put("layout/confirm_dialog_0", com.taltato.ear.R.layout.confirm_dialog);
      sKeys.put("layout/confirm_msg_dialog_0", com.taltato.ear.R.layout.confirm_msg_dialog);
      sKeys.put("layout/confirm_msg_nocancel_dialog_0", com.taltato.ear.R.layout.confirm_msg_nocancel_dialog);
      sKeys.put("layout/confirm_msg_one_dialog_0", com.taltato.ear.R.layout.confirm_msg_one_dialog);
      sKeys.put("layout/corsola_control_dialog_item_0", com.taltato.ear.R.layout.corsola_control_dialog_item);
      sKeys.put("layout/corsola_control_operation_activity_0", com.taltato.ear.R.layout.corsola_control_operation_activity);
      sKeys.put("layout/corsola_equalizer_activity_0", com.taltato.ear.R.layout.corsola_equalizer_activity);
      sKeys.put("layout/corsola_equalizer_item_0", com.taltato.ear.R.layout.corsola_equalizer_item);
      sKeys.put("layout/corsola_os_check_update_fragment_0", com.taltato.ear.R.layout.corsola_os_check_update_fragment);
      sKeys.put("layout/corsola_os_new_firmware_fragment_0", com.taltato.ear.R.layout.corsola_os_new_firmware_fragment);
      sKeys.put("layout/crobat_control_activity_0", com.taltato.ear.R.layout.crobat_control_activity);
      sKeys.put("layout/crobat_control_item_0", com.taltato.ear.R.layout.crobat_control_item);
      sKeys.put("layout/crobat_control_operation_activity_0", com.taltato.ear.R.layout.crobat_control_operation_activity);
      sKeys.put("layout/crobat_equalizer_activity_0", com.taltato.ear.R.layout.crobat_equalizer_activity);
      sKeys.put("layout/crobat_equalizer_item_0", com.taltato.ear.R.layout.crobat_equalizer_item);
      sKeys.put("layout/crobat_least_update_fragment_0", com.taltato.ear.R.layout.crobat_least_update_fragment);
      sKeys.put("layout/crobat_os_check_update_fragment_0", com.taltato.ear.R.layout.crobat_os_check_update_fragment);
      sKeys.put("layout/crobat_os_firmware_activity_0", com.taltato.ear.R.layout.crobat_os_firmware_activity);
      sKeys.put("layout/crobat_os_new_firmware_fragment_0", com.taltato.ear.R.layout.crobat_os_new_firmware_fragment);
      sKeys.put("layout/detail_arrow_style_layout_0", com.taltato.ear.R.layout.detail_arrow_style_layout);
      sKeys.put("layout/detail_default_style_layout_0", com.taltato.ear.R.layout.detail_default_style_layout);
      sKeys.put("layout/detail_switch_style_layout_0", com.taltato.ear.R.layout.detail_switch_style_layout);
      sKeys.put("layout/device_detail_view_0", com.taltato.ear.R.layout.device_detail_view);
      sKeys.put("layout/device_item_0", com.taltato.ear.R.layout.device_item);
      sKeys.put("layout/dialog_eq_explorer_tips_0", com.taltato.ear.R.layout.dialog_eq_explorer_tips);
      sKeys.put("layout/dialog_help_0", com.taltato.ear.R.layout.dialog_help);
      sKeys.put("layout/dialog_radio_service_tips_0", com.taltato.ear.R.layout.dialog_radio_service_tips);
      // The donphan keys map to the same R.layout ids the static table sends to local numbers 56
      // to 63, so the forward and reverse lookups agree.
      sKeys.put("layout/donphan_control_activity_0", com.taltato.ear.R.layout.donphan_control_activity);
      sKeys.put("layout/donphan_control_dialog_item_0", com.taltato.ear.R.layout.donphan_control_dialog_item);
      sKeys.put("layout/donphan_control_item_0", com.taltato.ear.R.layout.donphan_control_item);
      sKeys.put("layout/donphan_control_operation_activity_0", com.taltato.ear.R.layout.donphan_control_operation_activity);
      sKeys.put("layout/donphan_least_update_fragment_0", com.taltato.ear.R.layout.donphan_least_update_fragment);
      sKeys.put("layout/donphan_os_check_update_fragment_0", com.taltato.ear.R.layout.donphan_os_check_update_fragment);
      sKeys.put("layout/donphan_os_firmware_activity_0", com.taltato.ear.R.layout.donphan_os_firmware_activity);
      sKeys.put("layout/donphan_os_new_firmware_fragment_0", com.taltato.ear.R.layout.donphan_os_new_firmware_fragment);
      sKeys.put("layout/ear_color_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_color_control_not_customisable_view);
      sKeys.put("layout/ear_color_equalizer_activity_0", com.taltato.ear.R.layout.ear_color_equalizer_activity);
      sKeys.put("layout/ear_color_equalizer_item_0", com.taltato.ear.R.layout.ear_color_equalizer_item);
      sKeys.put("layout/ear_color_least_update_fragment_0", com.taltato.ear.R.layout.ear_color_least_update_fragment);
      sKeys.put("layout/ear_color_os_check_update_fragment_0", com.taltato.ear.R.layout.ear_color_os_check_update_fragment);
      sKeys.put("layout/ear_color_os_new_firmware_fragment_0", com.taltato.ear.R.layout.ear_color_os_new_firmware_fragment);
      sKeys.put("layout/ear_one_control_activity_0", com.taltato.ear.R.layout.ear_one_control_activity);
      sKeys.put("layout/ear_one_control_item_0", com.taltato.ear.R.layout.ear_one_control_item);
      sKeys.put("layout/ear_one_equalizer_activity_0", com.taltato.ear.R.layout.ear_one_equalizer_activity);
      sKeys.put("layout/ear_one_equalizer_item_0", com.taltato.ear.R.layout.ear_one_equalizer_item);
      sKeys.put("layout/ear_one_os_check_update_fragment_0", com.taltato.ear.R.layout.ear_one_os_check_update_fragment);
      sKeys.put("layout/ear_one_os_new_firmware_fragment_0", com.taltato.ear.R.layout.ear_one_os_new_firmware_fragment);
      sKeys.put("layout/ear_personalised_sound_dialog_0", com.taltato.ear.R.layout.ear_personalised_sound_dialog);
      sKeys.put("layout/ear_personalised_sound_start_dialog_0", com.taltato.ear.R.layout.ear_personalised_sound_start_dialog);
      sKeys.put("layout/ear_stick_os_check_update_fragment_0", com.taltato.ear.R.layout.ear_stick_os_check_update_fragment);
      sKeys.put("layout/ear_stick_os_firmware_activity_0", com.taltato.ear.R.layout.ear_stick_os_firmware_activity);
      sKeys.put("layout/ear_stick_os_new_firmware_fragment_0", com.taltato.ear.R.layout.ear_stick_os_new_firmware_fragment);
      sKeys.put("layout/ear_two_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_two_control_not_customisable_view);
      sKeys.put("layout/ear_two_least_update_fragment_0", com.taltato.ear.R.layout.ear_two_least_update_fragment);
      sKeys.put("layout/ear_two_mimi_activity_0", com.taltato.ear.R.layout.ear_two_mimi_activity);
      sKeys.put("layout/ear_two_os_check_update_fragment_0", com.taltato.ear.R.layout.ear_two_os_check_update_fragment);
      sKeys.put("layout/ear_two_os_firmware_activity_0", com.taltato.ear.R.layout.ear_two_os_firmware_activity);
      sKeys.put("layout/ear_two_os_new_firmware_fragment_0", com.taltato.ear.R.layout.ear_two_os_new_firmware_fragment);
      sKeys.put("layout/ear_two_personalised_item_0", com.taltato.ear.R.layout.ear_two_personalised_item);
      sKeys.put("layout/ear_two_personalised_sound_activity_0", com.taltato.ear.R.layout.ear_two_personalised_sound_activity);
      sKeys.put("layout/ear_twos_control_not_customisable_view_0", com.taltato.ear.R.layout.ear_twos_control_not_customisable_view);
      sKeys.put("layout/ear_twos_least_update_fragment_0", com.taltato.ear.R.layout.ear_twos_least_update_fragment);
      sKeys.put("layout/ear_twos_os_check_update_fragment_0", com.taltato.ear.R.layout.ear_twos_os_check_update_fragment);
      sKeys.put("layout/ear_twos_os_new_firmware_fragment_0", com.taltato.ear.R.layout.ear_twos_os_new_firmware_fragment);
      sKeys.put("layout/ear_twos_personalised_item_0", com.taltato.ear.R.layout.ear_twos_personalised_item);
      sKeys.put("layout/ear_twos_personalised_sound_activity_0", com.taltato.ear.R.layout.ear_twos_personalised_sound_activity);
      sKeys.put("layout/ear_twos_personalised_sound_dialog_0", com.taltato.ear.R.layout.ear_twos_personalised_sound_dialog);
      sKeys.put("layout/ear_twos_personalised_sound_start_dialog_0", com.taltato.ear.R.layout.ear_twos_personalised_sound_start_dialog);
      sKeys.put("layout/ear_widgets_config_activity_0", com.taltato.ear.R.layout.ear_widgets_config_activity);
      sKeys.put("layout/edit_input_dialog_0", com.taltato.ear.R.layout.edit_input_dialog);
      sKeys.put("layout/elekid_control_activity_0", com.taltato.ear.R.layout.elekid_control_activity);
      sKeys.put("layout/elekid_control_item_0", com.taltato.ear.R.layout.elekid_control_item);
      sKeys.put("layout/elekid_control_operation_activity_0", com.taltato.ear.R.layout.elekid_control_operation_activity);
      sKeys.put("layout/elekid_ear_detail_switch_dialog_0", com.taltato.ear.R.layout.elekid_ear_detail_switch_dialog);
      sKeys.put("layout/elekid_ear_guide_0", com.taltato.ear.R.layout.elekid_ear_guide);
      sKeys.put("layout/elekid_equalizer_activity_0", com.taltato.ear.R.layout.elekid_equalizer_activity);
      sKeys.put("layout/elekid_equalizer_item_0", com.taltato.ear.R.layout.elekid_equalizer_item);
      sKeys.put("layout/elekid_find_ear_activity_0", com.taltato.ear.R.layout.elekid_find_ear_activity);
      sKeys.put("layout/elekid_least_update_fragment_0", com.taltato.ear.R.layout.elekid_least_update_fragment);
      sKeys.put("layout/elekid_magic_msg_dialog_0", com.taltato.ear.R.layout.elekid_magic_msg_dialog);
      sKeys.put("layout/elekid_os_check_update_fragment_0", com.taltato.ear.R.layout.elekid_os_check_update_fragment);
      sKeys.put("layout/elekid_os_find_ear_activity_0", com.taltato.ear.R.layout.elekid_os_find_ear_activity);
      sKeys.put("layout/elekid_os_firmware_activity_0", com.taltato.ear.R.layout.elekid_os_firmware_activity);
      sKeys.put("layout/elekid_os_new_firmware_fragment_0", com.taltato.ear.R.layout.elekid_os_new_firmware_fragment);
      sKeys.put("layout/elekid_pair_activity_0", com.taltato.ear.R.layout.elekid_pair_activity);
      sKeys.put("layout/empty_bottom_view_0", com.taltato.ear.R.layout.empty_bottom_view);
      sKeys.put("layout/eq_gain_item_layout_0", com.taltato.ear.R.layout.eq_gain_item_layout);
      sKeys.put("layout/eq_share_dialog_0", com.taltato.ear.R.layout.eq_share_dialog);
      sKeys.put("layout/equaliser_guide_dialog_0", com.taltato.ear.R.layout.equaliser_guide_dialog);
      sKeys.put("layout/equaliser_guide_item_0", com.taltato.ear.R.layout.equaliser_guide_item);
      sKeys.put("layout/espeon_os_check_update_fragment_0", com.taltato.ear.R.layout.espeon_os_check_update_fragment);
      sKeys.put("layout/espeon_os_new_firmware_fragment_0", com.taltato.ear.R.layout.espeon_os_new_firmware_fragment);
      sKeys.put("layout/feedback_buried_activity_0", com.taltato.ear.R.layout.feedback_buried_activity);
      sKeys.put("layout/flaffy_control_not_customisable_view_0", com.taltato.ear.R.layout.flaffy_control_not_customisable_view);
      sKeys.put("layout/flaffy_equalizer_activity_0", com.taltato.ear.R.layout.flaffy_equalizer_activity);
      sKeys.put("layout/flaffy_equalizer_item_0", com.taltato.ear.R.layout.flaffy_equalizer_item);
      sKeys.put("layout/flaffy_least_update_fragment_0", com.taltato.ear.R.layout.flaffy_least_update_fragment);
      sKeys.put("layout/flaffy_os_check_update_fragment_0", com.taltato.ear.R.layout.flaffy_os_check_update_fragment);
      sKeys.put("layout/flaffy_os_firmware_activity_0", com.taltato.ear.R.layout.flaffy_os_firmware_activity);
      sKeys.put("layout/flaffy_os_new_firmware_fragment_0", com.taltato.ear.R.layout.flaffy_os_new_firmware_fragment);
      sKeys.put("layout/frequency_popup_window_0", com.taltato.ear.R.layout.frequency_popup_window);
      sKeys.put("layout/girafarig_os_check_update_fragment_0", com.taltato.ear.R.layout.girafarig_os_check_update_fragment);
      sKeys.put("layout/girafarig_os_firmware_activity_0", com.taltato.ear.R.layout.girafarig_os_firmware_activity);
      sKeys.put("layout/girafarig_os_new_firmware_fragment_0", com.taltato.ear.R.layout.girafarig_os_new_firmware_fragment);
      sKeys.put("layout/gligar_control_case_dialog_item_0", com.taltato.ear.R.layout.gligar_control_case_dialog_item);
      sKeys.put("layout/gligar_control_case_operation_activity_0", com.taltato.ear.R.layout.gligar_control_case_operation_activity);
      sKeys.put("layout/gligar_control_dialog_item_0", com.taltato.ear.R.layout.gligar_control_dialog_item);
      sKeys.put("layout/gligar_control_operation_activity_0", com.taltato.ear.R.layout.gligar_control_operation_activity);
      sKeys.put("layout/gligar_equalizer_activity_0", com.taltato.ear.R.layout.gligar_equalizer_activity);
      sKeys.put("layout/gligar_equalizer_item_0", com.taltato.ear.R.layout.gligar_equalizer_item);
      sKeys.put("layout/gligar_os_check_update_fragment_0", com.taltato.ear.R.layout.gligar_os_check_update_fragment);
      sKeys.put("layout/gligar_os_new_firmware_fragment_0", com.taltato.ear.R.layout.gligar_os_new_firmware_fragment);
      sKeys.put("layout/google_play_score_pop_0", com.taltato.ear.R.layout.google_play_score_pop);
      sKeys.put("layout/new_guide_item_0", com.taltato.ear.R.layout.new_guide_item);
      sKeys.put("layout/news_terms_dialog_0", com.taltato.ear.R.layout.news_terms_dialog);
      sKeys.put("layout/news_type_item_0", com.taltato.ear.R.layout.news_type_item);
      sKeys.put("layout/news_widget_config_activity_0", com.taltato.ear.R.layout.news_widget_config_activity);
      sKeys.put("layout/noise_cancellation_item_0", com.taltato.ear.R.layout.noise_cancellation_item);
      sKeys.put("layout/noise_cancellation_level_item_0", com.taltato.ear.R.layout.noise_cancellation_level_item);
      sKeys.put("layout/noise_cancellation_text_item_0", com.taltato.ear.R.layout.noise_cancellation_text_item);
      sKeys.put("layout/noise_cancellation_view_0", com.taltato.ear.R.layout.noise_cancellation_view);
      sKeys.put("layout/nothing_ear_widget_config_activity_0", com.taltato.ear.R.layout.nothing_ear_widget_config_activity);
      sKeys.put("layout/nothing_widget_device_item_0", com.taltato.ear.R.layout.nothing_widget_device_item);
      sKeys.put("layout/os_activity_bluetooth_detail_0", com.taltato.ear.R.layout.os_activity_bluetooth_detail);
      sKeys.put("layout/os_advanced_bt_entity_header_0", com.taltato.ear.R.layout.os_advanced_bt_entity_header);
      sKeys.put("layout/os_advanced_buttons_0", com.taltato.ear.R.layout.os_advanced_buttons);
      sKeys.put("layout/os_control_activity_0", com.taltato.ear.R.layout.os_control_activity);
      sKeys.put("layout/os_control_dialog_item_0", com.taltato.ear.R.layout.os_control_dialog_item);
      sKeys.put("layout/os_control_item_0", com.taltato.ear.R.layout.os_control_item);
      sKeys.put("layout/os_control_navivation_item_0", com.taltato.ear.R.layout.os_control_navivation_item);
      sKeys.put("layout/os_control_operation_activity_0", com.taltato.ear.R.layout.os_control_operation_activity);
      sKeys.put("layout/os_control_title_item_0", com.taltato.ear.R.layout.os_control_title_item);
      sKeys.put("layout/os_detail_anc_item_0", com.taltato.ear.R.layout.os_detail_anc_item);
      sKeys.put("layout/os_detail_category_0", com.taltato.ear.R.layout.os_detail_category);
      sKeys.put("layout/os_detail_normal_item_0", com.taltato.ear.R.layout.os_detail_normal_item);
      sKeys.put("layout/os_detail_permission_item_0", com.taltato.ear.R.layout.os_detail_permission_item);
      sKeys.put("layout/os_detail_switch_gap_item_0", com.taltato.ear.R.layout.os_detail_switch_gap_item);
      sKeys.put("layout/os_detail_switch_item_0", com.taltato.ear.R.layout.os_detail_switch_item);
      sKeys.put("layout/os_edit_input_dialog_0", com.taltato.ear.R.layout.os_edit_input_dialog);
      sKeys.put("layout/os_equalizer_activity_0", com.taltato.ear.R.layout.os_equalizer_activity);
      sKeys.put("layout/os_equalizer_item_0", com.taltato.ear.R.layout.os_equalizer_item);
      sKeys.put("layout/os_firmware_result_activity_0", com.taltato.ear.R.layout.os_firmware_result_activity);
      sKeys.put("layout/os_fragment_bluetooth_detail_0", com.taltato.ear.R.layout.os_fragment_bluetooth_detail);
      sKeys.put("layout/os_not_support_activity_0", com.taltato.ear.R.layout.os_not_support_activity);
      sKeys.put("layout/os_result_base_activity_0", com.taltato.ear.R.layout.os_result_base_activity);
      sKeys.put("layout/os_select_model_activity_0", com.taltato.ear.R.layout.os_select_model_activity);
      sKeys.put("layout/os_select_model_item_0", com.taltato.ear.R.layout.os_select_model_item);
      sKeys.put("layout/play_view_layout_0", com.taltato.ear.R.layout.play_view_layout);
      sKeys.put("layout/rc_navigation_item_0", com.taltato.ear.R.layout.rc_navigation_item);
      sKeys.put("layout/ultra_bass_activity_0", com.taltato.ear.R.layout.ultra_bass_activity);
      sKeys.put("layout/unknown_base_equaliser_simple_fragment_0", com.taltato.ear.R.layout.unknown_base_equaliser_simple_fragment);
      sKeys.put("layout/unknown_base_equalizer_mode_item_0", com.taltato.ear.R.layout.unknown_base_equalizer_mode_item);
      sKeys.put("layout/unknown_equalizer_item_0", com.taltato.ear.R.layout.unknown_equalizer_item);
      sKeys.put("layout/view_battery_0", com.taltato.ear.R.layout.view_battery);
      // The keys for the later layouts come last here too, and in a hash map their order has no
      // effect.
      sKeys.put("layout/animal_base_pair_activity_0", com.taltato.ear.R.layout.animal_base_pair_activity);
      sKeys.put("layout/ear_elekid_noise_cancellation_dialog_0", com.taltato.ear.R.layout.ear_elekid_noise_cancellation_dialog);
      sKeys.put("layout/ear_elekid_os_dual_device_item_0", com.taltato.ear.R.layout.ear_elekid_os_dual_device_item);
      sKeys.put("layout/ear_stick_equalizer_activity_0", com.taltato.ear.R.layout.ear_stick_equalizer_activity);
      sKeys.put("layout/ear_stick_equalizer_item_0", com.taltato.ear.R.layout.ear_stick_equalizer_item);
      sKeys.put("layout/ear_two_control_activity_0", com.taltato.ear.R.layout.ear_two_control_activity);
      sKeys.put("layout/ear_two_control_item_0", com.taltato.ear.R.layout.ear_two_control_item);
      sKeys.put("layout/forretress_equalizer_activity_0", com.taltato.ear.R.layout.forretress_equalizer_activity);
      sKeys.put("layout/forretress_equalizer_item_0", com.taltato.ear.R.layout.forretress_equalizer_item);
      sKeys.put("layout/ear_elekid_dual_connect_activity_0", com.taltato.ear.R.layout.ear_elekid_dual_connect_activity);
      sKeys.put("layout/ear_elekid_os_dual_connection_activity_0", com.taltato.ear.R.layout.ear_elekid_os_dual_connection_activity);
      // The last of 194 keys; after this put, the map holds one entry for each local number.
      sKeys.put("layout/elekid_ear_detail_activity_0", com.taltato.ear.R.layout.elekid_ear_detail_activity);
    }
  }
}
