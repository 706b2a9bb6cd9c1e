package com.taltato.gligar.core.device

import com.taltato.earbase.os.IOTScreenOsAction
import com.taltato.gligar.control.os.GligarControlActivity
import com.taltato.gligar.equalizer.os.GligarEqualizerActivity
import com.taltato.gligar.ota.os.OsFirmwareActivity

/** The phone-settings screens of the product, by order code. */
class IOTGligarOsAction : IOTScreenOsAction(
    660 to GligarControlActivity::class.java,
    620 to GligarEqualizerActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
