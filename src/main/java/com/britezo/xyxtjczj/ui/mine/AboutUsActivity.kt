/*
 * Inflates activity_about_us and wires the back icon to finish(); the screen loads and saves
 * nothing else.
 */
package com.britezo.xyxtjczj.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.britezo.xyxtjczj.R

/**
 * About screen: the app's name and version.
 */
class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
    }
}
