package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.picker.SplashSquareDialog
import app.filter.FilterAdapter

/** Click dispatcher: [kind] picks the branch, and [target] must be the type that branch casts to. */
class CloseClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                // A row of an effect list: it becomes the selected one and its filter is applied.
                val holder = target as FilterAdapter.FilterViewHolder
                val adapter = (holder.itemView.parent as RecyclerView).adapter as FilterAdapter
                val position = holder.adapterPosition
                val old = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(position)
                adapter.filterListener.onFilterSelected(adapter.filterEffects[position])
            }
            8 -> (target as SplashSquareDialog).dismiss()
        }
    }
}
