package com.taltato.account.service.manager;

public final class R {
  private R() {
  }

  public static final class color {
    public static int account_manager_account_input_error_color = 0x7f06001b;
    public static int account_manager_account_input_stroke_normal_color = 0x7f06001c;
    public static int account_manager_button_background_accent_color_selector = 0x7f06001d;
    public static int account_manager_button_background_color_selector = 0x7f06001e;
    public static int account_manager_button_text_color_selector = 0x7f06001f;
    public static int account_manager_design_box_stroke_color = 0x7f060020;
    public static int account_manager_dialog_msg_text_color = 0x7f060021;
    public static int account_manager_dialog_title_text_color = 0x7f060022;
    public static int account_manager_nt_accent_color = 0x7f060023;
    public static int account_manager_nt_account_button_text_color = 0x7f060024;
    public static int account_manager_nt_top_level_preference_bg_color = 0x7f060025;
    public static int account_manager_nt_window_background_color = 0x7f060026;
    public static int account_manager_title_text_color = 0x7f060027;
    public static int avatar_textview_background_dark = 0x7f06002f;
    public static int avatar_textview_background_extra_dark = 0x7f060030;
    public static int avatar_textview_background_light = 0x7f060031;
    public static int avatar_textview_textcolor_dark = 0x7f060032;
    public static int avatar_textview_textcolor_light = 0x7f060033;

    private color() {
    }
  }

  public static final class id {
    public static int msg = 0x7f0a03a2;
    public static int tv_negative = 0x7f0a060b;
    public static int tv_positive = 0x7f0a0610;
    public static int tv_title = 0x7f0a0627;

    private id() {
    }
  }

  public static final class layout {
    public static int enable_app_prompt_dialog = 0x7f0d00ef;

    private layout() {
    }
  }

  public static final class string {
    public static int cancel = 0x7f13009c;
    public static int go_to_settings = 0x7f13027c;
    public static int nt_account_disable_content = 0x7f130587;
    public static int nt_account_disable_title = 0x7f130588;

    private string() {
    }
  }

  public static final class style {
    public static int AccountManagerBaseButtonStyle = 0x7f140000;
    public static int AccountManagerBottomSheetBaseTheme = 0x7f140001;
    public static int AccountManagerBottomSheetDialogTheme = 0x7f140002;
    public static int AccountManagerBottomSheetShape = 0x7f140003;
    public static int AccountManagerBottomSheetStyle = 0x7f140004;
    public static int AccountManagerButtonStyle = 0x7f140005;
    public static int AccountManagerTextButtonStyle = 0x7f140006;
    public static int Theme_NothingAccount_TransparentDialog = 0x7f140361;

    private style() {
    }
  }
}
