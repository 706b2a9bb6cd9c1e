package com.taltato.corsola.core.device

import com.taltato.corsola.control.os.CorsolaControlActivity
import com.taltato.corsola.equalizer.os.CorsolaEqualizerActivity
import com.taltato.corsola.ota.os.OsFirmwareActivity
import com.taltato.earbase.os.IOTScreenOsAction

/** The phone-settings screens of the product, by order code. */
class IOTCorsolaOsAction : IOTScreenOsAction(
    660 to CorsolaControlActivity::class.java,
    620 to CorsolaEqualizerActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
