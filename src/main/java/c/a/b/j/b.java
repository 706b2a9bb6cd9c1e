package c.a.b.j;

import android.view.View;
import android.widget.ImageView;

/** The user centre's binding adapters: visibility from a flag, and an image from a resource id. */
public final class b {
    private b() {}

    /** Shown when visible is true, else gone. */
    public static void a(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shown when visible is true, else gone. */
    public static void b(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void c(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
