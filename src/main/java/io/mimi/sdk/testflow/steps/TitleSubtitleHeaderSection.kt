package io.mimi.sdk.testflow.steps

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.mimi.sdk.testflow.R
import io.mimi.sdk.ux.flow.view.HeaderSection

/**
 * Header section that inflates a title-and-subtitle layout and writes its views directly. Each
 * lookup is force-unwrapped, so a missing id in the layout throws.
 */
internal class TitleSubtitleHeaderSection(view: View) : HeaderSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_header_title_subtitle

    override fun setTitle(title: String) {
        view.findViewById<TextView>(R.id.titleTextView)!!.text = title
    }

    override fun setHeaderVisibility(isShown: Boolean) {
        // Only the subtitle layout is toggled here; the title stays as it is.
        view.findViewById<ViewGroup>(R.id.subtitleLayout)!!.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    fun setSubtitle(txt: String) {
        view.findViewById<TextView>(R.id.subtitleTextView)!!.apply {
            // Blank text such as "   " hides the view, but the text is still assigned.
            visibility = if (txt.isBlank()) View.GONE else View.VISIBLE
            text = txt
        }
    }
}
