/*
 * Shows a text box with a confirm button: confirm either refuses an empty entry with a toast, or
 * thanks the user and closes. The text is not stored or sent anywhere by this code.
 */
package com.britezo.xyxtjczj.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.britezo.xyxtjczj.R

/**
 * Feedback screen: takes the user's text and thanks them; an empty text is refused.
 */
class SuggestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestion)
        val etContent = findViewById<EditText>(R.id.etContent)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The trim makes whitespace-only input count as empty, so "   " gets the prompt to
            // enter content and the screen stays open.
            if (etContent.text.trim().isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
