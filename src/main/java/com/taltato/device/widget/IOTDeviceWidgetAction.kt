/*
 * Offers three widget refresh hooks that all do nothing here, so subclasses override only the ones
 * they need, keyed by authority, intent or size options.
 */
package com.taltato.device.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltato.device.widget.entity.BaseWidgetUIModel

open class IOTDeviceWidgetAction {

    open fun freshNothingWidgetView(uiModel: BaseWidgetUIModel, context: Context?, authority: String) {

    }

    open fun freshGoogleWidgetView(uiModel: BaseWidgetUIModel, context: Context?, intent: Intent?) {

    }

    open fun freshNothingWidgetSize(uiModel: BaseWidgetUIModel, context: Context?, authority: String, options: Bundle?) {

    }
}
