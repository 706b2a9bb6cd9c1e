/*
 * Text view that, when inflated with attributes, always asks the shared TypefaceCache for a
 * typeface. It uses the customFont asset if one is given and a fixed default asset path otherwise.
 * Unlike the button it does not check edit mode, and views built in code with null attrs keep the
 * inherited typeface.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.apple.android.sdk.authentication.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        if (attrs != null) {

            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String typefaceAsset = values.getString(R.styleable.CustomTextView_customFont);
            values.recycle();

            // A missing customFont falls back to the fixed default path, so every XML-inflated
            // instance requests a cached typeface.
            typefaceAsset = typefaceAsset == null ? "fonts/Roboto-Regular.ttf" : typefaceAsset;
            Typeface typeface = TypefaceCache.get(context, typefaceAsset);
            setTypeface(typeface);
        }
    }
}
