package com.belralin.photocolloage.activities

import android.os.Bundle
import com.belralin.photocolloage.R

class HomeActivity : BaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_home)
    }
}
