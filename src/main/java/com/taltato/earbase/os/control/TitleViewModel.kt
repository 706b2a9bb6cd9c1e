/*
 * A list row that holds a bindable title and reports item view type 4 to the multi-type adapter.
 */
package com.taltato.earbase.os.control

import androidx.databinding.ObservableField
import com.taltato.base.adapter.CommonBindingMoreType

class TitleViewModel : CommonBindingMoreType {
    var titleName = ObservableField("")
    override val itemViewType: Int
        get() = 4
}
