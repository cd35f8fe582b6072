package app.gallery

import android.os.AsyncTask
import com.belralin.photocolloage.templates.PIPActivity

/** Skeleton of part 12's PIP export (MultiClickListener kind 7 starts it); part 12 makes it draw and save. */
class ExportTask(val activity: PIPActivity) : AsyncTask<Void, Void, String?>() {
    override fun doInBackground(vararg params: Void?): String? = null
}
