/*
 * Defines the pair screen's binding contract: fifteen final view references from
 * base_ear_pair_activity plus a bindable BasePairActivity event handler. A subclass passes the
 * views into the constructor and implements setEventHandler, which is where dirty tracking and
 * rebinding must happen; getEventHandler only returns the stored field. The static inflate and
 * bind overloads resolve the layout by id, and the non-deprecated forms fall back to
 * DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

/**
 * Abstract, so inflate and bind return whatever concrete subclass ViewDataBinding creates for this
 * layout.
 */
public abstract class BaseEarPairActivityBinding extends ViewDataBinding {

    @Bindable
    protected com.taltato.earbase.pair.BasePairActivity mEventHandler;

    public final android.widget.ImageView animalLeftView;
    public final android.widget.ImageView animalRightView;
    public final android.widget.RelativeLayout animalRl;
    public final android.view.View centerView;
    public final android.widget.ImageView earLeft;
    public final android.widget.TextView earName;
    public final android.widget.TextView earNameCmf;
    public final android.widget.ImageView earRight;
    public final android.widget.RelativeLayout earRl;
    public final android.widget.RelativeLayout leftEarRelative;
    public final androidx.constraintlayout.widget.ConstraintLayout pairCl;
    public final android.widget.RelativeLayout rightEarRelative;
    public final android.widget.TextView scanAgain;
    public final com.airbnb.lottie.LottieAnimationView scanLottie;
    public final com.taltato.base.wiget.RoundTextView setupDevice;

    /**
     * The order of the view parameters is the contract with subclasses; each must pass the view
     * matching the parameter name, because the fields are assigned positionally.
     */
    protected BaseEarPairActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView animalLeftView
        , android.widget.ImageView animalRightView
        , android.widget.RelativeLayout animalRl
        , android.view.View centerView
        , android.widget.ImageView earLeft
        , android.widget.TextView earName
        , android.widget.TextView earNameCmf
        , android.widget.ImageView earRight
        , android.widget.RelativeLayout earRl
        , android.widget.RelativeLayout leftEarRelative
        , androidx.constraintlayout.widget.ConstraintLayout pairCl
        , android.widget.RelativeLayout rightEarRelative
        , android.widget.TextView scanAgain
        , com.airbnb.lottie.LottieAnimationView scanLottie
        , com.taltato.base.wiget.RoundTextView setupDevice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animalLeftView = animalLeftView;
        this.animalRightView = animalRightView;
        this.animalRl = animalRl;
        this.centerView = centerView;
        this.earLeft = earLeft;
        this.earName = earName;
        this.earNameCmf = earNameCmf;
        this.earRight = earRight;
        this.earRl = earRl;
        this.leftEarRelative = leftEarRelative;
        this.pairCl = pairCl;
        this.rightEarRelative = rightEarRelative;
        this.scanAgain = scanAgain;
        this.scanLottie = scanLottie;
        this.setupDevice = setupDevice;
    }

    /**
     * Returns the stored handler, which may be null before setEventHandler is called.
     */
    public com.taltato.earbase.pair.BasePairActivity getEventHandler() {
        return mEventHandler;
    }

    /**
     * Implementations must store the handler and request a rebind; the base class does neither.
     */
    public abstract void setEventHandler(@Nullable com.taltato.earbase.pair.BasePairActivity EventHandler);

    @NonNull
    public static BaseEarPairActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the inflated root
        // is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static BaseEarPairActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type for
        // R.layout.base_ear_pair_activity.
        return androidx.databinding.ViewDataBinding.<BaseEarPairActivityBinding>inflateInternal(inflater, R.layout.base_ear_pair_activity, root, attachToRoot, component);
    }
    @NonNull
    public static BaseEarPairActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(android.view.LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static BaseEarPairActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must attach the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<BaseEarPairActivityBinding>inflateInternal(inflater, R.layout.base_ear_pair_activity, null, false, component);
    }
    public static BaseEarPairActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #bind(android.view.View)}.
     */
    @Deprecated
    public static BaseEarPairActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view, which should be the root of base_ear_pair_activity;
        // the cast fixes the return type.
        return (BaseEarPairActivityBinding)bind(component, view, R.layout.base_ear_pair_activity);
    }
}
