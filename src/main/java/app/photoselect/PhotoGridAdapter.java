/*
 * Shows a grid of PhotoModel thumbnails backed by the photos list, which starts empty. Each bind
 * attaches an AlbumItemClickListener to the check-mark view and a CameraClickListener to the
 * thumbnail, both reporting through the callback given to the constructor. countSelected and
 * removeByFolder work on entries matched by path, and the same path may appear more than once.
 */
package app.photoselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belralin.photocolloage.photoselector.entity.PhotoModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class PhotoGridAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<PhotoModel> photos;
    /**
     * Set once in the constructor; both click listeners call it without a null check, so it must
     * not be null.
     */
    public final PhotoGridCallback callback;

    public PhotoGridAdapter(Context context, PhotoGridCallback callback) {
        this.context = context;
        photos = new ArrayList<>();
        this.callback = callback;
    }

    /**
     * Counts every entry whose path equals the argument, duplicates included: for paths [a, b, a],
     * "a" gives 2. An entry with a null path throws NullPointerException here.
     */
    public final int countSelected(String path) {
        int count = 0;
        Iterator<PhotoModel> iterator = photos.iterator();

        while (iterator.hasNext()) {
            if (iterator.next().path.equals(path)) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Scans from the end and stops after the first match, so for [a, b, a], removing "a" drops
     * index 2 and leaves [a, b]; a missing path changes nothing.
     */
    public final void removeByFolder(String path) {
        ArrayList<PhotoModel> list = photos;

        // Removes only the last entry with the path: the one a drag appended, so earlier picks stay.
        for (int index = list.size() - 1; index >= 0; --index) {
            if (list.get(index).path.equals(path)) {
                list.remove(index);
                // Notifies only the removed index, so RecyclerView can animate the removal and
                // shift the rows that follow.
                notifyItemRemoved(index);
                return;
            }
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoGridViewHolder holder1 = (PhotoGridViewHolder) holder;
        PhotoModel photoModel = photos.get(position);
        // The icon is hidden for album photos and shown for all others.
        holder1.cameraIcon.setVisibility(photoModel.photoType == PhotoModel.PhotoType.ALBUM ? View.INVISIBLE : View.VISIBLE);
        // The placeholder resource shows until Glide finishes loading the uri into the thumbnail.
        Glide.with(context).load(photoModel.uri).placeholder(2131231298).into(holder1.thumbnail);
        // New listeners on every bind keep each recycled holder tied to the photo it now shows.
        AlbumItemClickListener albumItemClickListener = new AlbumItemClickListener(PhotoGridAdapter.this, (PhotoGridViewHolder) holder, photoModel);
        holder1.checkMark.setOnClickListener(albumItemClickListener);
        CameraClickListener cameraClickListener = new CameraClickListener(PhotoGridAdapter.this, (PhotoGridViewHolder) holder, photoModel);
        holder1.thumbnail.setOnClickListener(cameraClickListener);
    }

    @Override
    public final int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = 2131558522;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View body = inflater.inflate(layoutId, parent, false);
        return new PhotoGridViewHolder(body);
    }

    /**
     * Receives taps from the grid; onPhotoClick gets the adapter position read at click time.
     */
    public static interface PhotoGridCallback {
        void onCameraClick();

        void onPhotoClick(PhotoModel photo, int position);
    }

    public static final class PhotoGridViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ImageView checkMark;
        public final ImageView cameraIcon;

        public PhotoGridViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(2131362457);
            checkMark = (ImageView) view.findViewById(2131362467);
            cameraIcon = (ImageView) view.findViewById(2131362464);
        }

    }
}
