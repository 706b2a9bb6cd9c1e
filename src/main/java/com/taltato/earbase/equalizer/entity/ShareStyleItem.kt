/*
 * Holds the data a shared equalizer style card is built from: curve and point coordinate pairs, a
 * code bitmap, a genre style, the sharing user with a visibility flag, and the device name.
 */
package com.taltato.earbase.equalizer.entity

import android.graphics.Bitmap

class ShareStyleItem{
    var cureData = ArrayList<Pair<Float,Float>>()
    var points = ArrayList<Pair<Float,Float>>()
    var codeBitmap: Bitmap? = null
    var type = ShareType.NONE
    var userName = ""
    var userVisibility = false
    var deviceName = ""

    /**
     * Replaces rather than appends: the list is cleared first, so null or empty input leaves it
     * empty; addPointData below works the same way.
     */
    fun addCureData(data:List<Pair<Float,Float>>?){
        cureData.clear()
        if(!data.isNullOrEmpty()){
            cureData.addAll(data)
        }
    }

    fun addPointData(point:List<Pair<Float,Float>>?){
        points.clear()
        if(!point.isNullOrEmpty()) {
            points.addAll(point)
        }
    }

    fun setBitmap(bitmap: Bitmap){
        codeBitmap = bitmap
    }

    fun setShowStyle(style: ShareType){
        type = style
    }

    fun setShareUser(name: String,isVisibility: Boolean){
        userName = name
        userVisibility = isVisibility
    }

    fun setShareDeviceName(name:String){
        this.deviceName = name
    }
}
