/*
 * Hides the tip by setting selectBandTip to false, with no other effect.
 */
package com.taltato.earbase.equalizer.viewmodel

fun AdvanceEQViewModel.hideSelectBandTip(){
    selectBandTip.set(false)
}
