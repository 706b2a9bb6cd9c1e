/*
 * Holds the observable state of one list row, including text, visibility, enabled and checked
 * flags, for a data-bound layout to watch. itemViewType returns the layout resource used as the
 * row's view type. The two setters below keep a value and its visibility flag in step.
 */
package com.taltato.os.device.bluetooth.adapter

import androidx.databinding.ObservableField
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.ear.R

open class NormalItemViewModel(val order: Int) : CommonBindingMoreType {
    var key: ObservableField<String> = ObservableField()
    var title: ObservableField<String?> = ObservableField()
    var summary: ObservableField<String> = ObservableField()
    var summaryVisible: ObservableField<Boolean> = ObservableField(false)
    var enable: ObservableField<Boolean> = ObservableField(true)
    var clickAble: ObservableField<Boolean> = ObservableField(true)
    var countVisible: ObservableField<Boolean> = ObservableField(false)
    var visible: ObservableField<Boolean> = ObservableField(true)
    var countText: ObservableField<String?> = ObservableField()
    var ordinal: ObservableField<Int?> = ObservableField()
    var checked: ObservableField<Boolean?> = ObservableField(false)

    /**
     * An empty string hides the summary; any other text shows it, even text that is only spaces.
     */
    fun setSummary(text: String) {
        summary.set(text)
        summaryVisible.set(text.isNotEmpty())
    }

    /**
     * Only zero hides the count, so negatives still show: -1 is stored as "-1" and made visible.
     */
    fun setCount(count: Int) {
        countText.set(count.toString())
        countVisible.set(count != 0)
    }

    override val itemViewType: Int get() {
        return R.layout.os_detail_normal_item
    }

    override fun toString(): String {
        return "title:${title.get()},summary:${summary.get()},visible:${visible.get()}"
    }


}
