/*
 * Declares one callback that starts the page indicator's animation.
 */
package com.taltato.commBase.widgetview

interface IPageIndicatorController {

    fun showIndicatorAnimator()

}
