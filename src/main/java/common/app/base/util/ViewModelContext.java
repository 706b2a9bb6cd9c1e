package common.app.base.util;

import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

/** Context of a view model: the application it was created with. */
public final class ViewModelContext {
    private ViewModelContext() {}

    public static Context getContext(AndroidViewModel viewModel) {
        return viewModel.getApplication();
    }
}
