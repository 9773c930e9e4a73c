/*
 * Tools menu with five cards, each given a click listener built with this fragment. It holds no
 * state of its own. It only inflates its layout and wires those listeners in onViewCreated.
 */
package com.britezo.xyxtjczj.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.britezo.xyxtjczj.R
import app.health.measure.BmiCalculatorClickListener
import app.health.measure.CvdRiskToolListener
import app.health.measure.EmergencyGuideClickListener
import app.health.measure.MedReminderToolListener
import app.health.measure.FoodGiSearchClickListener

class ExpertToolsFragment : Fragment() {
    companion object { const val DEFAULT_STATE = 0 }
    override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?): View = inflater.inflate(2131493030,container,false)
    override fun onViewCreated(view:View,savedInstanceState:Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // The views are looked up by id after super.onViewCreated, and what each tap does is
        // decided in the listener class, not in this fragment.
        view.findViewById<View>(R.id.card_food_gi).setOnClickListener(FoodGiSearchClickListener(this))
        view.findViewById<View>(R.id.card_nutrition).setOnClickListener(MedReminderToolListener(this))
        view.findViewById<View>(R.id.card_cardio_risk).setOnClickListener(CvdRiskToolListener(this))
        view.findViewById<View>(R.id.card_emergency).setOnClickListener(EmergencyGuideClickListener(this))
        view.findViewById<View>(R.id.card_bmi).setOnClickListener(BmiCalculatorClickListener(this))
    }
}
