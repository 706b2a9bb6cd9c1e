/*
 * Declares optional UI callbacks whose default bodies do nothing, so implementers override only
 * the ones they need.
 */
package com.taltato.base.router.device

interface NewDeviceInterface {
    fun setNewUpdate(isNeed: Boolean) {

    }

    fun onChange(){

    }

    fun widgetGoHome(){

    }

    fun startPairAnimal(){

    }

    fun isEmptyView(){

    }

    fun isOpenLeftView(isOpen: Boolean){

    }

    fun setActionAlpha(alpha: Float) {

    }
}
