/*
 * Resolves the sixteen layouts of this module to their generated binding classes, and numeric
 * variable ids to variable names. getLayoutId turns a root view's tag into a layout resource id.
 * getDataBinder maps that id to a local number through INTERNAL_LAYOUT_ID_LOOKUP, switches on it
 * and checks the tag once more before constructing the binding. convertBrIdToString reads
 * InnerBrLookup. The static tables and the switch hold the same sixteen layouts and must change
 * together. Layouts and variables of other modules are reached through the mappers from
 * collectDependencies.
 */
package com.taltato.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltato.user.databinding.ActivityFeedbackBindingImpl;
import com.taltato.user.databinding.ActivityNetworkErrBindingImpl;
import com.taltato.user.databinding.ActivityProfileBindingImpl;
import com.taltato.user.databinding.ActivityUserCenterBindingImpl;
import com.taltato.user.databinding.FeedbackPolicyViewBindingImpl;
import com.taltato.user.databinding.FragmentForgotPasswordBindingImpl;
import com.taltato.user.databinding.FragmentLoginInputEmailBindingImpl;
import com.taltato.user.databinding.FragmentLoginInputPasswordBindingImpl;
import com.taltato.user.databinding.FragmentResetPasswordResultBindingImpl;
import com.taltato.user.databinding.FragmentSignupInputEmailBindingImpl;
import com.taltato.user.databinding.FragmentSignupInputPasswordBindingImpl;
import com.taltato.user.databinding.FragmentSignupInputVerifyCodeBindingImpl;
import com.taltato.user.databinding.LogOutConfirmDialogBindingImpl;
import com.taltato.user.databinding.UserAvatarDialogBindingImpl;
import com.taltato.user.databinding.ViewActionBindingImpl;
import com.taltato.user.databinding.WelcomePageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Constants 1 to 16 follow the alphabetical order of the layout names. Each one has to appear
     * both as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a switch case, and none may be 0,
     * because SparseIntArray reports a missing key as 0.
     */
    private static final int LAYOUT_ACTIVITYFEEDBACK = 1;
    private static final int LAYOUT_ACTIVITYNETWORKERR = 2;
    private static final int LAYOUT_ACTIVITYPROFILE = 3;
    private static final int LAYOUT_ACTIVITYUSERCENTER = 4;
    private static final int LAYOUT_FEEDBACKPOLICYVIEW = 5;
    private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 6;
    private static final int LAYOUT_FRAGMENTLOGININPUTEMAIL = 7;
    private static final int LAYOUT_FRAGMENTLOGININPUTPASSWORD = 8;
    private static final int LAYOUT_FRAGMENTRESETPASSWORDRESULT = 9;
    private static final int LAYOUT_FRAGMENTSIGNUPINPUTEMAIL = 10;
    private static final int LAYOUT_FRAGMENTSIGNUPINPUTPASSWORD = 11;
    private static final int LAYOUT_FRAGMENTSIGNUPINPUTVERIFYCODE = 12;
    private static final int LAYOUT_LOGOUTCONFIRMDIALOG = 13;
    private static final int LAYOUT_USERAVATARDIALOG = 14;
    private static final int LAYOUT_VIEWACTION = 15;
    private static final int LAYOUT_WELCOMEPAGE = 16;
    /**
     * Maps a layout resource id to its local constant. It is sized for the sixteen entries added
     * below, and its private access keeps writes inside this class.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

    static {
        // The values are written as literals rather than the constants. If a constant changes
        // without its literal here, the lookup yields a number with no case, so getDataBinder
        // returns null, or one belonging to another layout, whose tag check then throws.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_err, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_policy_view, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_input_email, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_input_password, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password_result, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_input_email, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_input_password, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_input_verify_code, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_out_confirm_dialog, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_avatar_dialog, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_page, 16);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This module depends on three mappers: the data binding base adapters, com.taltato.base
        // and com.taltato.smart.base. Lookups for layouts or variables that belong to those
        // modules go through them rather than this class, so a layout moved into one of them must
        // also be removed from the tables here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // Builds a new list holding new mapper instances on every call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.taltato.base.DataBinderMapperImpl());
        result.add(new com.taltato.smart.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.activity_profile looks up to 3, which selects LAYOUT_ACTIVITYPROFILE.
        // The tag "layout/activity_profile_0" then yields ActivityProfileBindingImpl. An id absent
        // from the table reads as 0, and the method returns null without touching the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws rather than returning null, which keeps
            // that case apart from an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    // The literal is the receiver of equals, so the tag can be any Object. A tag
                    // that is not a String with exactly this text fails the match and throws.
                    if("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNETWORKERR: {
                    if("layout/activity_network_err_0".equals(tag)) {
                        return new ActivityNetworkErrBindingImpl(bindingComponent, view);
                    }
                    // The message carries the layout name and the tag received, so a root inflated
                    // from one layout and passed with another layout's id shows both values.
                    throw new IllegalArgumentException("The tag for activity_network_err is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPROFILE: {
                    if("layout/activity_profile_0".equals(tag)) {
                        return new ActivityProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERCENTER: {
                    if("layout/activity_user_center_0".equals(tag)) {
                        return new ActivityUserCenterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDBACKPOLICYVIEW: {
                    if("layout/feedback_policy_view_0".equals(tag)) {
                        return new FeedbackPolicyViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for feedback_policy_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
                    if("layout/fragment_forgot_password_0".equals(tag)) {
                        return new FragmentForgotPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                }
                // The login and signup screens each have their own tag. A view from the login
                // email screen passed with the signup email id fails here instead of binding the
                // signup class.
                case  LAYOUT_FRAGMENTLOGININPUTEMAIL: {
                    if("layout/fragment_login_input_email_0".equals(tag)) {
                        return new FragmentLoginInputEmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login_input_email is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGININPUTPASSWORD: {
                    if("layout/fragment_login_input_password_0".equals(tag)) {
                        return new FragmentLoginInputPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login_input_password is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRESETPASSWORDRESULT: {
                    if("layout/fragment_reset_password_result_0".equals(tag)) {
                        return new FragmentResetPasswordResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reset_password_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSIGNUPINPUTEMAIL: {
                    if("layout/fragment_signup_input_email_0".equals(tag)) {
                        return new FragmentSignupInputEmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_input_email is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSIGNUPINPUTPASSWORD: {
                    if("layout/fragment_signup_input_password_0".equals(tag)) {
                        return new FragmentSignupInputPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_input_password is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSIGNUPINPUTVERIFYCODE: {
                    if("layout/fragment_signup_input_verify_code_0".equals(tag)) {
                        return new FragmentSignupInputVerifyCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_input_verify_code is invalid. Received: " + tag);
                }
                // The dialog and view layouts in the remaining cases need their tags just as the
                // activity and fragment layouts do; the rule holds for every case in this switch.
                case  LAYOUT_LOGOUTCONFIRMDIALOG: {
                    if("layout/log_out_confirm_dialog_0".equals(tag)) {
                        return new LogOutConfirmDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for log_out_confirm_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_USERAVATARDIALOG: {
                    if("layout/user_avatar_dialog_0".equals(tag)) {
                        return new UserAvatarDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_avatar_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWACTION: {
                    if("layout/view_action_0".equals(tag)) {
                        return new ViewActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_action is invalid. Received: " + tag);
                }
                // This is the last case. A local number added to the table without a case here
                // falls out of the switch to return null after only the null-tag check.
                case  LAYOUT_WELCOMEPAGE: {
                    if("layout/welcome_page_0".equals(tag)) {
                        return new WelcomePageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_page is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read, and none of the sixteen layouts builds a binding
            // from several roots. The method therefore ends in null for every input, throwing only
            // when a known layout's first view has no tag.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag this module does not list.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/welcome_page_0" yields R.layout.welcome_page, while a tag not among the
        // sixteen keys gets null from the map and becomes 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The result is null for any id outside 0 to 3, such as 4. The ids number only this
        // table's names, so they match the names in this module alone.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Ids run from 0 to 3 in alphabetical order of the names, with 0 for "_all".
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "profileModel");
            sKeys.put(3, "viewModel");
        }

        /**
         * The private constructor means this holder of static data cannot be instantiated outside
         * this class.
         */
        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

        static {
            // Keys must match the tag strings in getDataBinder character for character. The fully
            // qualified com.taltato.user.R names the same R class that the unqualified R.layout
            // references in this package use, so both tables see the same ids.
            sKeys.put("layout/activity_feedback_0", com.taltato.user.R.layout.activity_feedback);
            sKeys.put("layout/activity_network_err_0", com.taltato.user.R.layout.activity_network_err);
            sKeys.put("layout/activity_profile_0", com.taltato.user.R.layout.activity_profile);
            sKeys.put("layout/activity_user_center_0", com.taltato.user.R.layout.activity_user_center);
            sKeys.put("layout/feedback_policy_view_0", com.taltato.user.R.layout.feedback_policy_view);
            sKeys.put("layout/fragment_forgot_password_0", com.taltato.user.R.layout.fragment_forgot_password);
            sKeys.put("layout/fragment_login_input_email_0", com.taltato.user.R.layout.fragment_login_input_email);
            sKeys.put("layout/fragment_login_input_password_0", com.taltato.user.R.layout.fragment_login_input_password);
            sKeys.put("layout/fragment_reset_password_result_0", com.taltato.user.R.layout.fragment_reset_password_result);
            sKeys.put("layout/fragment_signup_input_email_0", com.taltato.user.R.layout.fragment_signup_input_email);
            sKeys.put("layout/fragment_signup_input_password_0", com.taltato.user.R.layout.fragment_signup_input_password);
            sKeys.put("layout/fragment_signup_input_verify_code_0", com.taltato.user.R.layout.fragment_signup_input_verify_code);
            sKeys.put("layout/log_out_confirm_dialog_0", com.taltato.user.R.layout.log_out_confirm_dialog);
            sKeys.put("layout/user_avatar_dialog_0", com.taltato.user.R.layout.user_avatar_dialog);
            sKeys.put("layout/view_action_0", com.taltato.user.R.layout.view_action);
            sKeys.put("layout/welcome_page_0", com.taltato.user.R.layout.welcome_page);
        }

        private InnerLayoutIdLookup() {}
    }
}
