/*
 * Settings page that restores the elder-mode switch from SharedPreferences and routes taps on five
 * menu rows to listeners built with this fragment. onViewCreated finds the views, sets the version
 * text and reads the elder_mode flag from the expert_settings file. Only after that does it attach
 * ElderModeSwitchListener, which receives the same prefs object and the fragment.
 */
package com.britezo.xyxtjczj.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.britezo.xyxtjczj.R
import app.health.measure.AboutUsClickListener
import app.health.measure.ElderModeSwitchListener
import app.health.measure.ProfileWebPageFiveListener
import app.health.measure.ProfileWebPageOneListener
import app.health.measure.ProfileWebPageZeroListener
import app.health.measure.SuggestionClickListener

/**
 * ExpertProfileFragment:
 * - 老年模式开关持久化（SharedPreferences）
 */
class ExpertProfileFragment : Fragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var switchElderMode: SwitchCompat
    lateinit var tvProfileVersion: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131493029, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchElderMode = view.findViewById(R.id.switchElderMode)
        tvProfileVersion = view.findViewById(R.id.tvProfileVersion)

        tvProfileVersion.text = "版本号 v1.0.0 · 专业医学监测"

        // ── 老年模式持久化 ──────────────────────────────────
        val prefs = requireContext().getSharedPreferences("expert_settings", Context.MODE_PRIVATE)
        // A missing key reads as false, so the switch starts off until a value has been saved.
        val isElderMode = prefs.getBoolean("elder_mode", false)
        switchElderMode.isChecked = isElderMode

        // The listener is attached after isChecked is set, so restoring the saved state does not
        // trigger it.
        switchElderMode.setOnCheckedChangeListener(ElderModeSwitchListener(prefs, this))

        // ── 主要条目 ────────────────────────────────────────
        view.findViewById<View>(R.id.item_privacy_policy)
            .setOnClickListener(ProfileWebPageOneListener(this))
        view.findViewById<View>(R.id.item_user_agreement)
            .setOnClickListener(ProfileWebPageZeroListener(this))
        view.findViewById<View>(R.id.item_service_agreement)
            .setOnClickListener(ProfileWebPageFiveListener(this))
        view.findViewById<View>(R.id.item_feedback)
            .setOnClickListener(SuggestionClickListener(this))
        view.findViewById<View>(R.id.item_about)
            .setOnClickListener(AboutUsClickListener(this))
    }
}
