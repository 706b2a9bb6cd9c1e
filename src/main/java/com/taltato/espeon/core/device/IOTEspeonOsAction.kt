package com.taltato.espeon.core.device

import com.taltato.earbase.equalizer.activity.BaseEqualiserActivity
import com.taltato.earbase.os.IOTScreenOsAction
import com.taltato.espeon.ota.os.OsFirmwareActivity

/** The phone-settings screens of the product, by order code. */
class IOTEspeonOsAction : IOTScreenOsAction(
    620 to BaseEqualiserActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
