package com.taltato.broadcase.entity

data class NTRemoteConfigDevice(
    val deviceName: String,
    val productId: String,
    val fastPairId: String,
    val isSingleImage: Boolean,
    val color: String,
    val leftUrl: String,
    val rightUrl: String,
    val singleUrl: String,
    val manufacturerId: String?,
    val isCmf: Boolean,
    val appVersion: String,
) {
    // Lookup keys for scan matching: by fast pair id and by product id plus color
    val scanModel: HashMap<String, NTRemoteConfigDevice>
        get() {
            // Builds a fresh map on every access. If fastPairId equals productId + color, the
            // second entry overwrites the first, leaving one key.
            return hashMapOf(
                fastPairId to this,
                (productId + color) to this,
            )
        }
}
