/*
 * Lists headphones for selection, marking the row whose id matches the shared last-selected
 * LiveData value. A null list switches the adapter to a single error row whose click asks for a
 * reload, while list rows report their position through onItemClick. The view holder fills each
 * row's texts, image and radio-button drawable, with error content when given no headphone.
 */
package io.mimi.sdk.testflow.steps.setup.headphones

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiSelectHeadphoneItemViewBinding
import io.mimi.sdk.ux.util.extension.loadImage
import io.mimi.sdk.ux.R as mimiR

class SelectHeadphonesAdapter(
    private val lastSelectedHeadphone: MutableLiveData<Headphone?>,
    private val reloadHeadphones: () -> Unit,
    private val onItemClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<SelectHeadphonesAdapter.SelectHeadphoneVH>() {

    /**
     * Null selects the single reload-row mode; an empty list gives zero rows.
     */
    private var headphonesList: List<Headphone>? = listOf<Headphone>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHeadphoneVH {
        val binding = MimiSelectHeadphoneItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SelectHeadphoneVH(binding)
    }

    override fun getItemCount(): Int {
        // Without a list a single reload item is shown
        return headphonesList?.size ?: 1
    }

    override fun onBindViewHolder(holder: SelectHeadphoneVH, position: Int) = with(holder.binding) {
        // Rows match by id only; with a null list and nothing selected both sides are null, so the
        // reload row also reads as selected.
        val isSelected = lastSelectedHeadphone.value?.id == headphonesList?.get(position)?.id

        headphoneItemView.isSelected = isSelected
        headphoneRB.isChecked = isSelected

        holder.fill(headphonesList?.get(position))
        // The clicked row is marked selected at once; other rows keep their old state until they
        // are bound again.
        headphoneItemView.setOnClickListener {
            headphoneItemView.isSelected = true
            headphoneRB.isChecked = true
            if (headphonesList != null) onItemClick(position) else reloadHeadphones()
        }
    }

    /**
     * Only swaps the reference; rows change once the adapter is notified.
     */
    fun setHeadphonesList(headphonesList: List<Headphone>?) {
        this.headphonesList = headphonesList
    }

    class SelectHeadphoneVH(val binding: MimiSelectHeadphoneItemViewBinding) : RecyclerView.ViewHolder(binding.root)
    {
        private val headphoneManufacturer = binding.headphoneManufacturerName
        private val headphoneModel = binding.headphoneModelName
        private val headphoneIc = binding.headphoneImg
        private val headphoneRB = binding.headphoneRB

        /**
         * A null headphone yields the error title and subtitle, the failed-load placeholder image
         * and the reload icon in place of the circular checkbox.
         */
        internal fun fill(headphone: Headphone?) {
            headphoneManufacturer.text = headphone?.manufacturer
                ?: binding.root.context.getString(R.string.mimi_flow_setup_headphone_selection_item_error_title)

            headphoneModel.text = headphone?.displayName
                ?: binding.root.context.getString(R.string.mimi_flow_setup_headphone_selection_item_error_subtitle)

            headphoneIc.loadImage(
                url = headphone?.displayIcon,
                placeholder = R.drawable.mimi_ic_failed_load_headphones
            )
            headphoneRB.setButtonDrawable(
                binding.root.context.getDrawable(
                    if (headphone == null) R.drawable.mimi_ic_reload
                    else mimiR.drawable.mimi_circular_checkbox
                )
            )
        }
    }
}
