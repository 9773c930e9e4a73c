/*
 * Inflates the privacy settings layout and wires the back icon to finish() and two rows to their
 * click listeners.
 */
package com.britezo.xyxtjczj.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.setting.PrivacyPolicyClickListener
import app.listeners.setting.UserAgreementClickListener
import com.britezo.xyxtjczj.R

/**
 * Privacy settings: rows that open the information and SDK list pages.
 */
class SecretSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_setting)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // Both listeners receive this activity, which they can use as a Context to open their
        // pages.
        findViewById<View>(R.id.itemUserAgreement).setOnClickListener(UserAgreementClickListener(this))
        findViewById<View>(R.id.itemPrivacyPolicy).setOnClickListener(PrivacyPolicyClickListener(this))
    }
}
