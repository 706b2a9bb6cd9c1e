/*
 * Supplies the cards of the test-type picker list from a fixed list of TestType values. Each
 * card's title, subtitle and icon come from the private spec table. When onSelected is null, cards
 * are drawn at 0.3 alpha and get no tap handler, so the list is read-only. After binding, each
 * card is passed with its position and the item count to SnappingCardLayoutManager.adjustCard.
 */
package io.mimi.sdk.testflow.steps.setup.testtype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.databinding.MimiLayoutTestTypeItemBinding
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.util.extension.forEachChild
import io.mimi.sdk.ux.widget.adapter.SnappingCardLayoutManager

internal class TestTypeListAdapter(
    private val items: List<TestType>, private val onSelected: ((selected: TestType) -> Unit)?
) :
    RecyclerView.Adapter<TestTypeListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: MimiLayoutTestTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(testType: TestType) {
            // Destructuring follows Spec's declaration order: title, subtitle, then icon.
            val (title, subtitle, icon) = testType.spec()

            with(binding) {
                with(this@ViewHolder.itemView as ViewGroup) {
                    // Fade the whole content when the items can't be selected
                    val alpha = if (onSelected != null) 1f else 0.3f
                    forEachChild { child -> child.alpha = alpha }
                }

                iconIv.setImageResource(icon)
                titleTv.setText(title)
                subtitleTv.setText(subtitle)

                // The tap listener is set only when a callback exists. Because onSelected is fixed
                // for the whole adapter, recycled holders never mix tappable and untappable
                // states.
                onSelected?.let { cb -> root.onTap { cb(testType) } }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MimiLayoutTestTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(items[position])
        SnappingCardLayoutManager.adjustCard(holder.itemView, position, itemCount)
    }
}

/**
 * Holds card texts and an icon per type. The titles and subtitles reuse the same strings as the
 * detail screen's table.
 */
private fun TestType.spec(): Spec = when (this) {
    TestType.MT -> Spec(
        R.string.mimi_flow_test_selection_item_mt_title,
        R.string.mimi_flow_test_selection_item_mt_subtitle,
        R.drawable.mimi_ic_bubble_selected
    )
    TestType.PTT -> Spec(
        R.string.mimi_flow_test_selection_item_ptt_title,
        R.string.mimi_flow_test_selection_item_ptt_subtitle,
        R.drawable.mimi_ic_signal_selected
    )
}
