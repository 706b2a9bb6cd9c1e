/*
 * Button that loads the font asset named by the customFont attribute from the shared TypefaceCache
 * and applies it. This happens only when the button is inflated from XML. If there are no
 * attributes, no customFont value, or the view is in the layout editor's edit mode, the button
 * keeps its inherited typeface.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.apple.android.sdk.authentication.R;

public class CustomTextButton extends AppCompatButton {

    public CustomTextButton(Context context) {
        this(context, null);
    }

    public CustomTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attrs and style 0, so only XML
     * inflation reaches the font lookup.
     */
    public CustomTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String typefaceAsset = values.getString(R.styleable.CustomTextView_customFont);
            // The array is recycled as soon as the one attribute has been read and is not touched
            // afterwards.
            values.recycle();

            // Edit mode skips loading the asset, so a design-time preview never calls
            // TypefaceCache.
            if (!isInEditMode()) {
                if(typefaceAsset != null) {
                    Typeface typeface = TypefaceCache.get(context, typefaceAsset);
                    setTypeface(typeface);
                }
            }
        }
    }
}
