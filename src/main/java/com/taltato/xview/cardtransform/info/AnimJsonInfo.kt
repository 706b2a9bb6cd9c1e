/*
 * Collects animator sets and single animators into one array in call order, so the two kinds can
 * interleave.
 */
package com.taltato.xview.cardtransform.info

class AnimJsonInfo : AbsJsonArrayInfo() {

    fun addAnimatorSetInfo(vararg info: AnimatorSetInfo) {
        info.forEach {
            jsonArrayInfo.put(it)
        }
    }

    fun addAnimatorInfo(vararg info: AnimatorInfo) {
        info.forEach {
            jsonArrayInfo.put(it)
        }
    }

}
