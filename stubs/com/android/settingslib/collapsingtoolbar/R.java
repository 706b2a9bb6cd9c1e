// Stand-in for the R class of AOSP SettingsLib's collapsingtoolbar library (see
// CollapsingToolbarBaseActivity): the one id that its callers look up, set on the content frame
// that the stand-in activity builds.
package com.android.settingslib.collapsingtoolbar;

public final class R {
    public static final class id {
        public static final int content_frame = 0x00fffe01;
    }
}
