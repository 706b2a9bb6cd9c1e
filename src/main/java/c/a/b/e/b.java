package c.a.b.e;

import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

/** Context of a view model: the application it was created with. */
public final class b {
    private b() {}

    public static Context a(AndroidViewModel viewModel) {
        return viewModel.getApplication();
    }
}
