/*
 * Static binding adapters that show or hide a view from a flag and set an image from a resource
 * id.
 */
package app.base.ui.binding;

import android.view.View;
import android.widget.ImageView;

/** The user centre's binding adapters: visibility from a flag, and an image from a resource id. */
public final class UserCenterBindingAdapters {
    private UserCenterBindingAdapters() {}

    /** Shown when visible is true, else gone. */
    public static void showInputError(View view, boolean visible) {
        // Gone rather than invisible, so a hidden error takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setImageResource(ImageView view, int resId) {
        // resId must name an existing drawable.
        view.setImageResource(resId);
    }
}
