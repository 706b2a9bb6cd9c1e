package com.taltato.cardtransform.info

/**
 * Animators and animator sets are appended in call order into one array, so the order of calls
 * fixes the order of the entries.
 */
class AnimJsonInfo : AbsJsonArrayInfo() {

    /**
     * AnimatorSetInfo array
     *
     * @param info animatorSetInfo array
     */
    fun addAnimatorSetInfo(vararg info: AnimatorSetInfo) {
        for (animator in info) {
            // Each entry is the info object itself, not its JSON, so later changes to the object
            // may still show in this array.
            jsonArrayInfo.put(animator)
        }
    }

    /**
     * @param info animatorInfo array
     */
    fun addAnimatorInfo(vararg info: AnimatorInfo) {
        for (animator in info) {
            jsonArrayInfo.put(animator)
        }
    }


}
