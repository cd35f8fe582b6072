/*
 * Lists photo folders in a RecyclerView, each row showing a name, cover image, item count and a
 * check mark on the one whose id equals selectedFolder. Each bind attaches a new
 * FolderItemClickListener, which moves selectedFolder, redraws the old and new rows by looking
 * them up with indexOfFolder, and then reports the click through callback. selectedFolder is
 * shared state: the adapter reads it when binding and the listener writes it.
 */
package app.photoselect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import model.FilterItem;

import app.selection.FolderSelectCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<FilterItem> folders;
    /**
     * May stay null; FolderItemClickListener checks it before use and must find a
     * FolderSelectHandler here.
     */
    public FolderSelectCallback callback;
    /**
     * Id of the checked folder; null, or an id missing from folders, leaves every row unchecked.
     */
    public String selectedFolder;

    public FolderAdapter(AppCompatActivity activity, ArrayList<FilterItem> list, String selectedFolder) {
        context = activity;
        folders = list;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.selectedFolder = selectedFolder;
    }

    /**
     * Linear scan that returns the first index whose id equals folderId, or -1; for ids [x, y],
     * "y" gives 1. A null folderId gives -1 because String.equals(null) is false.
     */
    public final int indexOfFolder(String folderId) {
        int i = 0;
        while (i < folders.size()) {
            if (folders.get(i).id.equals(folderId)) return i;
            i++;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder holder1 = (FolderViewHolder) holder;
        FilterItem item = folders.get(position);
        holder1.name.setText(item.name);
        // Cover and placeholder use the same resource id as the placeholder in the photo grid
        // adapters.
        String coverPath = item.cover;
        // A null or empty cover path loads resource 2131231298 instead of a file. The file branch
        // passes the same id as its placeholder.
        if (TextUtils.isEmpty(coverPath)) {
            Glide.with(context).load(2131231298).into(holder1.cover);
        } else {
            RequestManager requestManager = Glide.with(context);
            File file = new File(coverPath);
            requestManager.load(file).placeholder(2131231298).into(holder1.cover);
        }
        holder1.count.setText(com.google.android.gms.ads.internal.client.StringConcat.append(new StringBuilder(), item.count, ""));
        // INVISIBLE rather than GONE keeps the check mark's space, so row layout does not shift
        // when the selection moves.
        if (item.id.equals(selectedFolder)) holder1.check.setVisibility(View.VISIBLE);
        else holder1.check.setVisibility(View.INVISIBLE);
        // A new listener on every bind is needed because holders are recycled; an old listener
        // would still point at the folder the holder showed before.
        FolderItemClickListener listener = new FolderItemClickListener(this, item, (FolderViewHolder) holder);
        holder1.container.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = inflater.inflate(2131558520, parent, false);
        return new FolderViewHolder(view);
    }

    /**
     * Looks up the five row views once per created view, so binds reuse them instead of calling
     * findViewById each time.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView cover;
        public final ViewGroup container;
        public final ImageView check;
        public final TextView count;

        public FolderViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(2131363143);
            cover = (ImageView) view.findViewById(2131362431);
            container = (ViewGroup) view.findViewById(2131362041);
            check = (ImageView) view.findViewById(2131362477);
            count = (TextView) view.findViewById(2131363134);
        }
    }
}
