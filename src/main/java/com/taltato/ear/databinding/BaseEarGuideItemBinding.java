/*
 * Holds direct references to the three views of the base_ear_guide_item layout and provides static
 * factories that inflate that layout or attach to a view already inflated from it. The
 * non-deprecated overloads supply DataBindingUtil's default component and delegate to the
 * Object-typed overloads, which call the ViewDataBinding helpers with
 * R.layout.base_ear_guide_item. No bindable variable is declared, so callers fill the views
 * themselves.
 */
package com.taltato.ear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class BaseEarGuideItemBinding extends ViewDataBinding {

    public final android.widget.ImageView directionImage;
    public final android.widget.ImageView imageEar;
    public final TextView textMsg;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the three views are stored exactly
     * as the caller passes them.
     */
    protected BaseEarGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView directionImage
        , android.widget.ImageView imageEar
        , TextView textMsg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directionImage = directionImage;
        this.imageEar = imageEar;
        this.textMsg = textMsg;
    }

    @NonNull
    public static BaseEarGuideItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, a non-null root only supplies layout parameters and the view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static BaseEarGuideItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type, so no cast is
        // needed.
        return androidx.databinding.ViewDataBinding.<BaseEarGuideItemBinding>inflateInternal(inflater, R.layout.base_ear_guide_item, root, attachToRoot, component);
    }
    @NonNull
    public static BaseEarGuideItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(android.view.LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static BaseEarGuideItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return androidx.databinding.ViewDataBinding.<BaseEarGuideItemBinding>inflateInternal(inflater, R.layout.base_ear_guide_item, null, false, component);
    }
    public static BaseEarGuideItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #bind(android.view.View)}.
     */
    @Deprecated
    public static BaseEarGuideItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view using this layout id; the view should be the root of a
        // base_ear_guide_item layout.
        return (BaseEarGuideItemBinding)bind(component, view, R.layout.base_ear_guide_item);
    }
}
