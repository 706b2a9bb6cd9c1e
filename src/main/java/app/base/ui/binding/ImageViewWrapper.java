/*
 * Static binding adapters: one loads an image from a url or path through Glide, and one toggles a
 * view between visible and gone.
 */
package app.base.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Binding adapters of the profile screen: an image loaded from a url or path, a view shown or gone. */
public final class ImageViewWrapper {
    private ImageViewWrapper() {}

    /** Loads the image at [source] into the view; a null or empty source leaves the view as it is. */
    public static void loadENonEmpty(ImageView view, String source) {
        if (source == null || source.isEmpty()) return;
        // Glide.with(view) ties the request to the view's lifecycle, and into replaces any earlier
        // load on that view.
        Glide.with(view).load(source).into(view);
    }

    public static void setVisible(View view, boolean visible) {
        // Gone, not invisible, so the hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
