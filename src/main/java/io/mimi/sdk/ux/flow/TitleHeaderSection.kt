/*
 * Header section that uses the title header layout. It sets the title text and hides the header
 * with GONE, so the header takes no space.
 */
package io.mimi.sdk.ux.flow

import android.view.View
import android.widget.TextView
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.flow.view.HeaderSection

internal class TitleHeaderSection(view: View) : HeaderSection(view) {
    override val layoutResId: Int = R.layout.mimi_view_header_title

    override fun setTitle(title: String) {
        // The !! throws if the layout has no titleTextView.
        view.findViewById<TextView>(R.id.titleTextView)!!.text = title
    }

    override fun setHeaderVisibility(isShown: Boolean) {
        val headerLayout = view.findViewById<View>(R.id.headerTitleLayout)
        headerLayout!!.visibility = if (isShown) View.VISIBLE else View.GONE
    }
}
