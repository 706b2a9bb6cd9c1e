package io.mimi.sdk.ux;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The build's androidx R classes have no lStar entries (aapt v1 cannot compile android:lStar), so
 * androidx.core's colour-state-list inflater fails on every selector; the platform inflater reads
 * the same XML. Use with
 * {@code @Config(shadows = ShadowColorStateListInflaterCompat.class, instrumentedPackages = "androidx.core.content.res")}.
 */
@Implements(className = "androidx.core.content.res.ColorStateListInflaterCompat", isInAndroidSdk = false)
public class ShadowColorStateListInflaterCompat {

    @Implementation
    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return ColorStateList.createFromXml(r, parser, theme);
    }
}
