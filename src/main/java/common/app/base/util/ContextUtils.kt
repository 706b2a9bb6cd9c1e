/*
 * Returns the Application held by the view model, which outlives any single activity.
 */
package common.app.base.util

import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** Context of a view model: the application it was created with. */
object ContextUtils {
    fun getContext(viewModel: AndroidViewModel): Context = viewModel.getApplication()
}
