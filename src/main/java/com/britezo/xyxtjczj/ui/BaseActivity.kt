package com.britezo.xyxtjczj.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's plain settings screens.
 */
open class BaseActivity : AppCompatActivity()
