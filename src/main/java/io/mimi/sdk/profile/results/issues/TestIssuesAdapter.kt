/*
 * Shows a fixed list of test result issues as cards in a RecyclerView. Each card is tinted by
 * whether its issue is an error or a warning, and shows the issue's icon and description. Each
 * holder keeps its card binding so that binding a position only writes into those views.
 */
package io.mimi.sdk.profile.results.issues

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import io.mimi.sdk.profile.databinding.MimiViewTestIssueCardBinding
import io.mimi.sdk.profile.results.model.TestResultIssueUiData
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.util.colorForAttribute
import io.mimi.sdk.ux.widget.adapter.SnappingCardLayoutManager

internal class TestIssuesAdapter(private val issues: List<TestResultIssueUiData>) :
    RecyclerView.Adapter<TestIssuesAdapter.ViewHolder>() {

    override fun getItemCount() = issues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToParent false because RecyclerView attaches item views itself.
        val binding = MimiViewTestIssueCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(issues[position]) {
            val context = holder.itemView.context
            // Holds a theme attribute rather than a colour value, and passes it to
            // colorForAttribute below.
            val backgroundColor = if (isError) R.attr.mimiErrorColor else R.attr.mimiWarningColor

            holder.binding.apply {
                cardView.setCardBackgroundColor(context.colorForAttribute(backgroundColor))
                iconIv.setImageResource(icon)
                descriptionTv.setText(description)
            }

            // itemCount equals issues.size, so adjustCard is called only when there are two or
            // more issues, with the card's position and the total count.
            if (itemCount > 1) {
                SnappingCardLayoutManager.adjustCard(holder.itemView, position, issues.size)
            } else {
                // A single card takes the full width instead of snapping
                holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = MATCH_PARENT }
            }
        }
    }

    inner class ViewHolder(val binding: MimiViewTestIssueCardBinding) :
        RecyclerView.ViewHolder(binding.root)
}
