/*
 * Shows a RecyclerView grid of photos, optionally preceded by a camera tile at position 0 that
 * shifts every photo one position later. For each photo the grid asks selectionCallback.countOf
 * how many times its path is selected, showing that number and a mask when it is above zero. Taps
 * go to callback through PhotoItemClickListener, which then redraws the cell, and long presses go
 * to selectionCallback through PhotoLongClickListener. Outside code can find a photo's cell with
 * refreshSelected and redraw it after its selection count changes.
 */
package app.photoselect;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityClickListener;

import com.bumptech.glide.Glide;
import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import app.selection.PhotoSelectCallback;

import java.util.ArrayList;

public final class PhotoSelectorAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final SelectionCallback selectionCallback;
    /**
     * When true, adapter positions equal photo indexes plus one; getPhoto, refreshSelected,
     * onBindViewHolder and getItemCount all apply this offset.
     */
    public boolean showCamera;
    public ArrayList<PhotoModel> photos;
    /**
     * May stay null; taps on photos are then ignored by PhotoItemClickListener.
     */
    public PhotoSelectCallback callback;

    public PhotoSelectorAdapter(Context context, boolean showCamera, SelectionCallback selectionCallback) {
        this.context = context;
        photos = new ArrayList<>();
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.selectionCallback = selectionCallback;
        this.showCamera = showCamera;
    }

    /**
     * Maps an adapter position to a photo: with the camera tile, position 3 gives photos[2].
     * Passing position 0 while showCamera is true gives index -1 and throws.
     */
    public final PhotoModel getPhoto(int position) {
        return photos.get(showCamera ? position - 1 : position);
    }

    /**
     * The reverse of getPhoto: a path at photos index 2 notifies position 3 with the camera tile
     * and 2 without. Only the first match is redrawn, and an unknown path does nothing.
     */
    public final void refreshSelected(String photoPath) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).path.equals(photoPath)) {
                notifyItemChanged(showCamera ? i + 1 : i);
                return;
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoSelectorViewHolder holder1 = (PhotoSelectorViewHolder) holder;
        // The camera cell reuses the same layout, hiding the photo container and showing the
        // overlay, so both branches must set both visibilities or a recycled holder keeps the
        // other state.
        if (showCamera && position == 0) {
            holder1.overlay.setVisibility(View.VISIBLE);
            holder1.container.setVisibility(View.INVISIBLE);
            holder1.overlay.setOnClickListener(new ActivityClickListener(PhotoSelectorAdapter.this, 7));
        } else {
            holder1.overlay.setVisibility(View.INVISIBLE);
            holder1.container.setVisibility(View.VISIBLE);
            PhotoModel photoModel = this.photos.get(showCamera ? position - 1 : position);
            String photoPath = photoModel.path;
            // A count of 2 shows the label "2" and the mask; 0 hides both, which also clears a
            // count a recycled holder may still show.
            int count = selectionCallback.countOf(photoPath);
            if (count > 0) {
                holder1.countLabel.setVisibility(View.VISIBLE);
                holder1.countLabel.setText("" + count);
                holder1.mask.setVisibility(View.VISIBLE);
            } else {
                holder1.countLabel.setVisibility(View.INVISIBLE);
                holder1.mask.setVisibility(View.INVISIBLE);
            }
            Glide.with(context).load(photoModel.uri).placeholder(2131231298).into(holder1.thumbnail);
            // Listeners are recreated on every bind so that a recycled holder reports the photo it
            // now shows.
            PhotoItemClickListener photoClickListener = new PhotoItemClickListener(PhotoSelectorAdapter.this, photoModel, (PhotoSelectorViewHolder) holder);
            holder1.container.setOnClickListener(photoClickListener);
            PhotoLongClickListener longClickListener = new PhotoLongClickListener(PhotoSelectorAdapter.this, photoModel, (PhotoSelectorViewHolder) holder);
            holder1.container.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public final int getItemCount() {
        // One extra item for the camera tile: 5 photos give 5, or 6 with showCamera.
        return photos.size() + (showCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = 2131558521;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutId, parent, false);
        return new PhotoSelectorViewHolder(itemView);
    }

    /**
     * countOf drives the number drawn on each cell; onItemLongClick receives an adapter position,
     * which includes the camera offset.
     */
    public static interface SelectionCallback {
        int countOf(String path);

        void onCameraClick();

        void onItemLongClick(int position);
    }

    /**
     * Looks up the cell's views once per created view; overlay is the camera tile and container
     * holds the photo, mask and count.
     */
    public static final class PhotoSelectorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ViewGroup container;
        public final View mask;
        public final TextView countLabel;
        public final ViewGroup overlay;

        public PhotoSelectorViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(2131362463);
            container = (ViewGroup) view.findViewById(2131362115);
            mask = view.findViewById(2131363183);
            countLabel = (TextView) view.findViewById(2131363151);
            overlay = (ViewGroup) view.findViewById(2131362114);
        }
    }
}
