package app.callbacks;

import android.widget.ImageView;

import app.functions.StatementFunction;
import app.gallery.CollageImageInfo;
import app.gallery.TemplateCatalog;

import com.google.android.gms.internal.ads.zzff;
import com.belralin.photocolloage.activities.RemoveBgActivity;
import com.belralin.photocolloage.templates.TemplateItem;

import java.util.ArrayList;

import app.database.SqliteStatement;

public final class ViewHelper implements StatementFunction, okhttp3.StatementStep {
    /**
     * Applies a color resource as the image's color filter
     */
    public static void setViewColorFilter( RemoveBgActivity activity, int colorRes,  ImageView imageView) {
        // colorRes is a color resource id, not a color value; an unknown id throws
        // Resources.NotFoundException.
        imageView.setColorFilter(activity.getResources().getColor(colorRes));
    }
    
    /**
     * Adds the tile and the template to their lists,
     * then creates a template item from the given id.
     */
    public static TemplateItem addTemplateItem( ArrayList layers,  CollageImageInfo layer,  ArrayList templates,  TemplateItem template, String templateId) {

        // Each call appends one entry to both lists, so equal indexes stay paired while only this
        // method adds to them.
        layers.add(layer);
        templates.add(template);
        // The returned item depends on templateId alone; template is only stored.
        return TemplateCatalog.createItem(templateId);
    }

    public static void logMessage(String prefix, int arrayPosition, String tag) {
        // The message is prefix then the decimal position, e.g. "pos " and 3 give "pos 3".
        zzff.zzf(tag, new StringBuilder(prefix).append(arrayPosition).toString());
    }

    @Override
    public Object apply( SqliteStatement it) {
        // Hands back the statement's result unchanged.
        return it.getResult();
    }
}
