package com.taltato.caseble

import android.bluetooth.le.ScanResult

/** The charging case found for a pair of earbuds: its BLE address and the advertisement it was seen in. */
data class CaseMatch(val caseMac: String, val scanResult: ScanResult)
