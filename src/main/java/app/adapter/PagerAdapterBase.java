package app.adapter;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class PagerAdapterBase {
    public abstract int getCount();

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    /**
     * Must be overridden wherever pages are removed; this default throws
     * UnsupportedOperationException.
     */
    public void destroyItem(@NonNull ViewGroup container, @NonNull Object object){
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    // Data set change observers
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Must be overridden to create pages; this default throws instead of returning a key object.
     */
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position){
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }
}
