package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding.LoadingBinding

/** A dialog showing the loading animation until it is dismissed (ViewActionListener kind 5 dismisses it). */
class LoadingDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LoadingBinding.inflate(layoutInflater).root)
    }
}
