package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.signup.WelcomeModel;

/**
 * This class holds all View Bindings for {@code welcome_page}
 */
public abstract class WelcomePageBinding extends ViewDataBinding {

    //Bind Variables References
    public WelcomeModel mModel;

    /**
     * All view fields are final and set only by the constructor.
     */
    @NonNull
    public final CardView userIconCard;
    @NonNull
    public final TextView welcomeEditProfileHint;
    @NonNull
    public final TextView welcomeEmail;
    @NonNull
    public final TextView welcomeNickName;
    @NonNull
    public final Button welcomeStart;
    @NonNull
    public final TextView welcomeSummary;
    @NonNull
    public final TextView welcomeTitle;


    /**
     * _localFieldCount sets how many observable slots the base class tracks; the implementation
     * passes 1 for model.user.
     */
    public WelcomePageBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CardView userIconCard, @NonNull TextView welcomeEditProfileHint
        , @NonNull TextView welcomeEmail, @NonNull TextView welcomeNickName
        , @NonNull Button welcomeStart, @NonNull TextView welcomeSummary
        , @NonNull TextView welcomeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userIconCard = userIconCard;
        this.welcomeEditProfileHint = welcomeEditProfileHint;
        this.welcomeEmail = welcomeEmail;
        this.welcomeNickName = welcomeNickName;
        this.welcomeStart = welcomeStart;
        this.welcomeSummary = welcomeSummary;
        this.welcomeTitle = welcomeTitle;
    }

    /**
     * Binds an already inflated {@code welcome_page} layout.
     * @param view BindingViewInstances
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    public static WelcomePageBinding bind(@NonNull View view) {
        // Delegates with a null binding component.
        return bind(view, null);
    }

    /**
     @param inflater MainInflater Service
     @apiNote Uses no parent & Toggles AttachToParent-> false
     @return Fully Inflated Bindings Instance
     */
    @NonNull
    public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null);
    }

    /**
     @param inflater MainInflater Service
     @param parent Parent view group
     @param attachToParent Should attach to {@code parent}?
     @return Fully Inflated Bindings Instance
     */
    @NonNull
    public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with a null component; when attachToParent is true, parent must not be null
        // for the root to be added.
        return inflate(inflater, parent, attachToParent, null);
    }

    /**
     * @param view BindingViewInstances
     * @param bindingComponent Binding Component
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    @Deprecated
    public static WelcomePageBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Passing the layout id lets the library pick the matching implementation and check the
        // view's tag before the cast.
        return (WelcomePageBinding)bind(bindingComponent, view, R.layout.welcome_page);
    }

    /**
     * @param inflater Custom Passed Inflater
     * @param bindingComponent Binding Component
     * @param weaveToParent Should attach to {@code parent}?
     * @param parent Parent view group
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    @Deprecated
    public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean weaveToParent, @Nullable Object bindingComponent) {
        // Every inflate overload funnels into this call; the result is cast to this abstract type.
        return (WelcomePageBinding)inflateInternal(inflater, R.layout.welcome_page, parent, weaveToParent, bindingComponent);
    }

    /**
     * @param inflater Custom Passed Inflater
     * @param bindingComponent Binding Component
     * @apiNote Uses no parent & Toggles AttachToParent-> false
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    @Deprecated
    public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Same as the four-argument inflate with no parent and no attaching.
        return (WelcomePageBinding)inflateInternal(inflater, R.layout.welcome_page, null, false, bindingComponent);
    }

    /**
     * Sets the model variable of this binding.
    */
    public abstract void setModel(@Nullable WelcomeModel model);

    /**
     * Returns the model variable of this binding.
     */
    public WelcomeModel getModel() {
        // This returns the last value passed to setModel, which may be null.
        return mModel;
    }

}
