/*
 * Shows a picture that was just saved, with buttons to open it, close the screen or go back home.
 * The file path arrives as the "path" extra and is required, because onCreate dereferences the
 * extras with !!. Going back and the home buttons lead through returnToHome, which brings
 * HomeActivity forward. A rating dialog is shown on each visit until the preference flag records a
 * rating.
 */
package com.belralin.photocolloage.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.belralin.photocolloage.R
import app.binding.IconGridBinding
import app.callbacks.ActivityClickHandler
import app.callbacks.ActivityClickListener
import app.callbacks.ClickActionListener
import dialog.RateDialog
import java.io.File
import java.util.Locale

class ShareActivity : BaseActivity() {

    var file: File? = null
    private lateinit var binding: IconGridBinding

    /**
     * super finishes this activity, and returnToHome then starts HomeActivity, so Back lands on
     * home and not on whatever screen launched this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        returnToHome()
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Full screen and no title must be requested before setContentView, so these calls come
        // first.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = IconGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.extras!!.getString("path")
        file = if (path != null) File(path) else null
        Glide.with(applicationContext).load(file).into(binding.iconFirst)
        binding.iconSecond.setOnClickListener(ActivityClickListener(this, 4))
        binding.labelFirst.setOnClickListener { returnToHome() }
        binding.iconThird.setOnClickListener(ActivityClickHandler(this, 6))
        binding.iconFirst.setOnClickListener { returnToHome() }
        binding.iconFourth.setOnClickListener { openFile(this, File(path).absolutePath) }
        binding.iconFifth.setOnClickListener { finish() }
        binding.iconSixth.setOnClickListener { openFile(this, File(path).absolutePath) }
        binding.iconSeventh.setOnClickListener { finish() }
        binding.iconEighth.setOnClickListener { openFile(this, File(path).absolutePath) }
        binding.iconNinth.setOnClickListener { finish() }
        // The saved path is put into the share_path string so the user sees where the picture was
        // written.
        binding.labelSecond.text = String.format(Locale.ENGLISH, this.getString(R.string.share_path), path)
        // Ask for a rating until the user has rated the app
        if (!getSharedPreferences("APP_EDITOR", MODE_PRIVATE).getBoolean("is_rated_2", false)) {
            RateDialog(this).show()
        }
    }

    /**
     * With CLEAR_TOP, an existing HomeActivity in the task has every activity above it removed
     * instead of getting a second copy; finish then also drops this screen.
     */
    fun returnToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /** Opens the saved picture in a viewer (ClickActionListener kind 3 reads [file]). */
    private fun openFile(context: Activity, path: String) {
        ClickActionListener(context, 3).onClick(binding.root)
    }

    override fun onResume() {
        super.onResume()
    }
}
