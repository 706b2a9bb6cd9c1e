/*
 * Holds the observable text, colors and flags that the edit dialog's layout binds to, plus plain
 * settings the dialog reads once when it builds its input field. The three input-type methods only
 * set inputType. The dialog's text watcher calls the three status methods, which set the line
 * color, the error text color and visibility, and whether the positive button is enabled.
 */
package com.taltato.base.dialog.confirm

import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.taltato.ear.R

class EditInputViewModel:ViewModel() {
    var positionBtn = ObservableField<String>("")
    var negativeBtn = ObservableField<String>("")
    var title = ObservableField<String>("")
    var content = ObservableField<String>("")
    var inputLineColor = ObservableField<Int>(0)
    var inputType = ObservableField<Int>(0)
    var positiveButtonEnable = ObservableBoolean(true)
    var errorTextVisible = ObservableBoolean(false)
    var errorText = ObservableField<String>("")
    var errorTextColor = ObservableField<Int>(0)
    /**
     * Decides error text visibility in the unchanged and normal states; defaults to shown.
     */
    var errorTipsForeverShow = true
    /**
     * -1 means no limit, since the dialog only adds a length filter when this is above 0.
     */
    var maxLength = -1
    var decimalNumber = 0

    /**
     * Starts with the same colors that showUnChangeStatus sets.
     */
    init {
        inputLineColor.set(R.color.nt_4DF0F2F2_06080A)
        errorTextColor.set(R.color.nt_A6F0F2F2_9906080A)
    }

    fun floatInputType(){
        // Combines the decimal and signed flags with the number class; because the dialog only
        // special-cases an exact TYPE_CLASS_TEXT, this type gets the numeric filter.
        inputType.set(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER)
    }

    fun numberInputType(){
        inputType.set(InputType.TYPE_CLASS_NUMBER)
    }

    fun textInputType(){
        inputType.set(InputType.TYPE_CLASS_TEXT)
    }

    fun showUnChangeStatus(){
        inputLineColor.set(R.color.nt_4DF0F2F2_06080A)
        errorTextColor.set(R.color.nt_A6F0F2F2_9906080A)
        if(errorTipsForeverShow){
            errorTextVisible.set(true)
        }else{
            errorTextVisible.set(false)
        }
        // Differs from showNormalStatus only here: an unchanged or empty field cannot be
        // confirmed.
        positiveButtonEnable.set(false)
    }

    fun showNormalStatus(){
        inputLineColor.set(R.color.nt_4DF0F2F2_06080A)
        errorTextColor.set(R.color.nt_A6F0F2F2_9906080A)
        if(errorTipsForeverShow){
            errorTextVisible.set(true)
        }else{
            errorTextVisible.set(false)
        }

        positiveButtonEnable.set(true)
    }

    fun showErrorStatus(){
        // Shows the error text whatever errorTipsForeverShow says, and disables the positive
        // button.
        errorTextVisible.set(true)
        inputLineColor.set(R.color.nt_red_700)
        errorTextColor.set(R.color.nt_red_700)
        positiveButtonEnable.set(false)
    }
}
