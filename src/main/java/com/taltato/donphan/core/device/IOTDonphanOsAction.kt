package com.taltato.donphan.core.device

import com.taltato.donphan.control.os.DonphanControlActivity
import com.taltato.donphan.ota.os.OsFirmwareActivity
import com.taltato.earbase.os.IOTScreenOsAction

/** The phone-settings screens of the product, by order code. */
class IOTDonphanOsAction : IOTScreenOsAction(
    660 to DonphanControlActivity::class.java,
    1310 to OsFirmwareActivity::class.java
)
