/*
 * RecyclerView adapter whose callbacks do nothing: it creates no view holders, binds nothing and
 * reports zero items, so a list using it shows nothing.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SliderAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Has no effect on the adapter's state.
     */
    public void reset()
    {

    }
}
