/*
 * Holds the three buttons of the avatar dialog, btCancel, photo and photoLibrary, and the static
 * methods that inflate or bind layout user_avatar_dialog into this type. It declares no variables,
 * so a concrete subclass only has to locate the buttons and hand them to the constructor.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class UserAvatarDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button photo;
    @NonNull
    public final Button photoLibrary;

    /**
     * The buttons arrive already located by the subclass; _localFieldCount is the number of
     * observables it tracks.
     */
    public UserAvatarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btCancel
            , Button photo
            , Button photoLibrary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.photo = photo;
        this.photoLibrary = photoLibrary;
    }

    @NonNull
    public static UserAvatarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static UserAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static UserAvatarDialogBinding bind(@NonNull View view) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static UserAvatarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation ends here; the layout id ties this type to user_avatar_dialog.
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_avatar_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UserAvatarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_avatar_dialog, null, false, component);
    }

    @Nullable
    @Deprecated
    public static UserAvatarDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserAvatarDialogBinding) bind(component, view, R.layout.user_avatar_dialog);
    }
}
