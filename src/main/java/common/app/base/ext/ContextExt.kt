package common.app.base.ext

import android.content.Context
import com.taltato.common.ext.getAppContext

/** The running application's context. */
val applicationContext: Context
    get() = getAppContext()
