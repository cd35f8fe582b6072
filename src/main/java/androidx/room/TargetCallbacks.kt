package androidx.room

import app.adapters.PatternAdapter
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.CollageActivity
import com.belralin.photocolloage.templates.TemplatesMainActivity
import listener.CloseListener
import androidx.activity.result.ActivityResultCallback
import androidx.sqlite.db.SupportSQLiteStatement
import sqlite.SqliteStatementImpl
import app.util.ToastUtils

/**
 * Wraps one target and serves as three callbacks, each casting the target to the type it needs:
 * closing a Room database, applying a chosen pattern to a collage view, and taking the photos
 * returned from a multi-select picker on the templates screen. Only a callback that matches the
 * target's real type can run; any other throws on the cast.
 */
class TargetCallbacks(@JvmField val target: Any) : CloseListener,
    PatternAdapter.OnPatternSelectedListener, ActivityResultCallback<Any?> {
    override fun closeDatabase(statement: SupportSQLiteStatement): Any? {
        val database = this.target as RoomDatabase
        // The statement is only cast, never used; a statement of another type throws
        // ClassCastException before the database closes.
        statement as SqliteStatementImpl
        database.close()
        // Always returns null.
        return null
    }

    /**
     * The pattern must be a String, and the position is ignored.
     */
    override fun onPatternSelected(position: Int, pattern: Any) {
        (this.target as CollageActivity).collageView.setPatternPaint(pattern as String)
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as TemplatesMainActivity
        val list = result as List<*>
        val maxCount = TemplatesMainActivity.maxCount
        // An empty selection does nothing.
        if (!list.isEmpty()) {
            // More than 9 photos shows a message and drops the whole selection; exactly 9 is
            // accepted.
            if (list.size > maxCount) {
                ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.max_photos_msg, maxCount))
            } else {
                // The picked list is passed on unchanged, in the order the picker returned it.
                val callback = activity.selectMultiLauncher.callback
                // With no callback registered, the selection is silently dropped.
                if (callback != null) {
                    callback.invoke(list)
                }
            }
        }
    }
}
