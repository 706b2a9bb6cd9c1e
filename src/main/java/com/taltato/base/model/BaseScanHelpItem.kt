/*
 * Holds the fixed data of one scan-help item as an immutable value with value equality.
 */
package com.taltato.base.model

data class BaseScanHelpItem(
    val modelId: String,
    val productName: String,
    val productImage: Int,
    val productIntroduceTitle: Int,
    val productIntroduceMsg: Int,
    val productIntroduceImage: Int,
    val isTowView: Boolean,
    val isSpecView: Boolean,
    val animalJson: String,
    val animalImage: Int? = 0,
    val productId: String?,
    val lable: String?,
    val deviceName: String?,
    val lightText: Int,
    val productTitle: Int,
    val isHasFeedback: Boolean? = true,
    val isCMF: Boolean? = false
)
