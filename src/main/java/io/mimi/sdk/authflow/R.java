package io.mimi.sdk.authflow;

public final class R {

  // No instantiation.
  private R() {
    // no op
  }

  public static final class dimen {

    // No instantiation.
    private dimen() {
      // no op
    }

    public static int mimi_header_margin = 2131165882;

    public static int mimi_header_margin_2x = 2131165883;

    public static int mimi_header_logo_margin = 2131165881;

    public static int mimi_error_card_elevation = 2131165877;

    public static int mimi_error_banner_corner_radius = 2131165876;
  }

  public static final class drawable {

    // No instantiation.
    private drawable() {
      // no op
    }

    public static int mimi_ic_back = 2131231789;

    public static int mimi_ic_logo_tagline = 2131231818;

    public static int mimi_bg_number_circle = 2131231769;

    public static int mimi_ic_baseline_assignment_turned_in = 2131231790;

    public static int mimi_ic_baseline_devices = 2131231791;

    public static int mimi_ic_baseline_lock = 2131231792;

    public static int mimi_ic_connect_device = 2131231808;
  }

  public static final class id {

    // No instantiation.
    private id() {
      // no op
    }

    public static int scanSteps = 2131363039;
    public static int decoratedBarcodeView = 2131362206;
    public static int connectionIv = 2131362166;
    public static int closeBtn = 2131362149;
    public static int continueBtn = 2131362179;
    public static int titleStartGuide = 2131363267;
    public static int startGuide = 2131363159;
    public static int signupPasswordNextBtn = 2131363113;
    public static int signupPassword = 2131363112;
    public static int signupName = 2131363110;
    public static int signupEmailWrapper = 2131363108;
    public static int skipBtn = 2131363117;
    public static int _view2_line = 2131361858;
    public static int _textView2_text = 2131361845;
    public static int _textView3_text = 2131361847;
    public static int _view1_line = 2131361857;
    public static int messageTv = 2131362690;
    public static int logoIv = 2131362642;
    public static int tryAgainBtn = 2131363297;
    public static int activityIndicator = 2131361925;
    public static int activityIndicatorIv = 2131361926;

    public static int nextBtn = 2131362785;
    public static int exitBtn = 2131362325;
    public static int intro = 2131362497;
    public static int titleTv = 2131363269;
    public static int subtitleTv = 2131363192;
    public static int _textView1_text = 2131361843;
    public static int _textView1 = 2131361842;
    public static int _textView2 = 2131361844;
    public static int _textView3 = 2131361846;
    public static int gotoLoginButton = 2131362431;
    public static int _consentFooterTV = 2131361814;
    public static int forgotPasswordButton = 2131362413;
    public static int loginButton = 2131362634;
    public static int loginEmailWrapper = 2131362637;
    public static int loginTv = 2131362640;
    public static int endGuide = 2131362305;
    public static int loginPasswordWrapper = 2131362639;
    public static int loginEmail = 2131362636;
    public static int zxing_barcode_surface = 2131363479;
    public static int loginPassword = 2131362638;
    public static int openEmailBtn = 2131362823;
    public static int yourConsentCheckBox = 2131363470;
    public static int yourConsentLayout = 2131363472;
    public static int headerErrorTv = 2131362444;
    public static int parentView = 2131362853;
    public static int resetPasswordButton = 2131362950;
    public static int signupNameWrapper = 2131363111;
    public static int termsOfUseBodyTextView = 2131363223;
    public static int signupConfirmPasswordWrapper = 2131363105;
    public static int emailInputWrapper = 2131362300;
    public static int termsOfUseCheckTextView = 2131363226;
    public static int yourConsentCheckTextView = 2131363471;
    public static int yourConsentCard = 2131363469;
    public static int termsOfUseLayout = 2131363227;
    public static int signupConfirmPassword = 2131363104;
    public static int signupDetailsNextBtn = 2131363106;
    public static int termsOfUseCheckBox = 2131363225;
    public static int signupPasswordWrapper = 2131363114;
    public static int yourConsentBodyTextView = 2131363468;
    public static int signupEmail = 2131363107;
    public static int termsOfUseCard = 2131363224;
    public static int zxing_viewfinder_view = 2131363489;
    public static int signupFinishBtn = 2131363109;
    public static int errorInclude = 2131362320;
    public static int emailInput = 2131362299;
    public static int errorView = 2131362321;
  }

  public static final class layout {
    // No instantiation.
    private layout() {
      // no op
    }

    public static int mimi_include_header = 2131558834;

    public static int mimi_include_close_btn_guides = 2131558829;

    public static int mimi_fragment_connectdevice_scan_code = 2131558800;

    public static int mimi_include_barcode_scanner = 2131558827;

    public static int mimi_fragment_connectdevice_explanation = 2131558799;

    public static int mimi_include_consent_items = 2131558830;

    public static int mimi_content_signup_name_email = 2131558785;
    public static int mimi_content_login = 2131558775;
    public static int mimi_include_result = 2131558838;
    public static int mimi_include_error_view = 2131558831;
    public static int mimi_content_forgot_password = 2131558769;
    public static int mimi_content_signup_result = 2131558787;
    public static int mimi_content_signup_terms = 2131558788;
    public static int mimi_content_signup_welcome = 2131558789;
    public static int mimi_content_forgot_password_result = 2131558770;
    public static int mimi_content_signup_password = 2131558786;
  }

  public static final class string {
    // No instantiation.
    private string() {
      // no op
    }

    public static int mimi_signup_detail_nav_title_short = 2131952878;

    public static int mimi_generic_next = 2131952649;

    public static int mimi_generic_ok = 2131952650;

    public static int mimi_device_auth_tv_error_generic_message = 2131952421;

    public static int mimi_device_auth_tv_error_generic_action = 2131952420;
    public static int mimi_signup_complete_prompt_failure = 2131952863;
    public static int mimi_generic_cancel = 2131952639;

    public static int mimi_device_auth_tv_landing_action = 2131952425;

    public static int mimi_device_auth_tv_error_qr_title = 2131952424;

    public static int mimi_device_auth_tv_error_qr_message = 2131952423;

    public static int mimi_device_auth_tv_error_camera_message = 2131952418;

    public static int mimi_device_auth_tv_error_camera_title = 2131952419;
    public static int mimi_device_auth_tv_error_action = 2131952417;
    public static int mimi_device_auth_tv_title = 2131952431;

    public static int mimi_device_auth_tv_landing_prompt = 2131952426;
    public static int mimi_device_auth_tv_scan_instruction2 = 2131952428;
    public static int mimi_device_auth_tv_error_generic_title = 2131952422;
    public static int mimi_device_auth_tv_scan_instruction3 = 2131952429;

    public static int mimi_device_auth_tv_scan_instruction1 = 2131952427;

    public static int mimi_device_auth_tv_scan_message_success = 2131952430;
    public static int mimi_validation_error_password_match = 2131952896;
    public static int mimi_validation_error_email = 2131952895;

    public static int mimi_signup_consent_alert_decline_body = 2131952867;

    public static int mimi_signup_consent_footer = 2131952869;
    public static int mimi_signup_consent_item_one_check = 2131952872;
    public static int mimi_signup_consent_item_one_body = 2131952871;
    public static int mimi_signup_consent_action_decline = 2131952866;

    public static int mimi_signup_consent_item_two_check = 2131952874;
    public static int mimi_signup_consent_intro = 2131952870;
    public static int mimi_signup_error_accountexists = 2131952879;

    public static int mimi_signup_consent_item_two_body = 2131952873;

    public static int mimi_signup_consent_alert_decline_title = 2131952868;

    public static int mimi_signup_consent_action_accept = 2131952865;
    public static int mimi_signup_complete_prompt_success = 2131952864;
    public static int mimi_signup_password_input_field_reenter_placeholder = 2131952887;
    public static int mimi_signup_title = 2131952892;

    public static int mimi_signup_detail_input_field_email_placeholder = 2131952875;

    public static int mimi_signup_detail_input_prompt = 2131952877;

    public static int mimi_signup_detail_input_field_name_placeholder = 2131952876;

    public static int mimi_signup_complete_action_skip = 2131952862;
    public static int mimi_signup_complete_action_email = 2131952860;
    public static int mimi_signup_complete_action_cancel_confirmation_cancel = 2131952857;

    public static int mimi_signup_complete_action_cancel = 2131952855;

    public static int mimi_signup_complete_action_retry = 2131952861;
    public static int mimi_signup_complete_action_cancel_confirmation_title = 2131952859;
    public static int mimi_signup_complete_action_cancel_confirmation_action = 2131952856;
    public static int mimi_signup_complete_action_cancel_confirmation_message = 2131952858;
    public static int mimi_signup_password_input_field_password_footer = 2131952885;
    public static int mimi_signup_password_input_field_password_placeholder = 2131952886;
    public static int mimi_signup_password_nav_title_short = 2131952889;
    public static int mimi_signup_terms_action_accept = 2131952890;
    public static int mimi_signup_terms_prompt = 2131952891;
    public static int mimi_signup_password_input_prompt = 2131952888;
    public static int mimi_signup_landing_prompt_secure = 2131952883;
    public static int mimi_signup_landing_prompt_testapp = 2131952884;
    public static int mimi_signup_landing_action_create = 2131952880;
    public static int mimi_signup_landing_prompt_devices = 2131952882;
    public static int mimi_signup_landing_action_login = 2131952881;

    public static int mimi_email_client_gmail = 2131952441;
    public static int mimi_email_client_spark = 2131952444;
    public static int mimi_email_client_mail = 2131952442;
    public static int mimi_login_error_generic = 2131952747;
    public static int mimi_email_client_outlook = 2131952443;

    public static int mimi_login_wrong_email_password_error_banner = 2131952753;
    public static int mimi_login_password_field_hint = 2131952751;
    public static int mimi_login_email_field_error = 2131952745;

    public static int mimi_login_email_field_hint = 2131952746;

    public static int mimi_login_login_button = 2131952749;
    public static int mimi_login_password_field_error = 2131952750;

    public static int mimi_login_forgot_password_button = 2131952748;
    public static int mimi_login_title = 2131952752;
    public static int mimi_reset_error_generic = 2131952831;
    public static int mimi_reset_confirmation_tag = 2131952828;
    public static int mimi_reset_no_account_error_banner = 2131952832;
    public static int mimi_reset_confirmation_action = 2131952827;
    public static int mimi_reset_reset_button = 2131952833;

    public static int mimi_reset_email_tag = 2131952830;
    public static int mimi_reset_email_hint = 2131952829;
  }

  public static final class style {

    // No instantiation.
    private style() {
      // no op
    }

    public static int Mimi_Widget_Authflow_TextInputLayout = 2132017568;

    public static int Mimi_Widget_Authflow_EditText = 2132017567;
  }
}
