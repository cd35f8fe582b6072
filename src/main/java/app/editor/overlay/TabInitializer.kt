/*
 * Runs as a function value: it gives the editor pager its adapter, links a TabAdapter tab strip to
 * that pager and colours the strip's background, then marks the shared ActivityBinding ready and
 * calls the callback.
 */
package app.editor.overlay

import androidx.core.content.ContextCompat
import app.callbacks.ReadyCallback
import com.belralin.photocolloage.R
import com.belralin.photocolloage.adapters.TabAdapter

/**
 * Sets up the editor pager and its tab strip, marks the binding
 * ready, then runs [onComplete].
 */
class TabInitializer(
    private val bindingHolder: ActivityBinding,
    private val onComplete: ReadyCallback
) : () -> Unit {
    override fun invoke() {
        val binding = bindingHolder.binding
        binding.pager.adapter = EditorTabAdapter(bindingHolder)
        val activity = bindingHolder.activity
        val adapter = TabAdapter(
            binding.pager,
            activity
        )
        val tabs = binding.recyclerTabs
        tabs.apply {
            setUpWithAdapter(adapter)
            setPositionThreshold(0.5f)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.editor_bottom_bg))
        }
        // The ready flag is set before onComplete runs, so the callback already sees it true.
        bindingHolder.ready = true
        onComplete.invoke()
    }
}
