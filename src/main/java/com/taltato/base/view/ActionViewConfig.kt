/*
 * Holds the action-bar settings BaseActivity reads when inflating its header bar; a zero layoutId,
 * set by setNoTitle, makes the activity skip the bar.
 */
package com.taltato.base.view

import com.taltato.ear.R

class ActionViewConfig : BaseConfig() {
    init {
        // Screens get the standard action bar unless they call setNoTitle().
        layoutId = R.layout.base_action_bar_view
    }

    var title: String = ""
    /**
     * The JVM setter is renamed so the chaining setSubTitle below can keep the plain name without
     * a clash.
     */
    @set:JvmName("assignSubTitle")
    var subTitle: String = ""
    var rightLabel: String = ""

    var backIcon: Int = 0

    var rightIcon: Int = 0

    var rightIcon2: Int = 0

    fun setSubTitle(subTitle: String): ActionViewConfig {
        this.subTitle = subTitle
        return this
    }

    fun setNoTitle() {
        layoutId = 0
    }
}
