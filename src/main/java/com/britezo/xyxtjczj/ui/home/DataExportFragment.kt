/*
 * Shows counts of blood, sugar and other records, a preview list with an empty-state label, and
 * two export buttons. onViewCreated looks up the views, attaches a RecentRecordAdapter to the
 * preview list and gives each button a listener built with this fragment. Loading is handed to
 * DataExportLoadCoroutine in lifecycleScope, once after the view is created and again on every
 * resume.
 */
package com.britezo.xyxtjczj.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.adapter.RecentRecordAdapter
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import kotlinx.coroutines.launch
import app.health.measure.DataExportClickListener
import app.health.measure.DataExportLoadCoroutine
import app.health.measure.PdfExportClickListener

/**
 * 数据导出Fragment
 */
class DataExportFragment : Fragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * These lateinit views are assigned in onViewCreated, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvBloodCount: TextView
    lateinit var tvSugarCount: TextView
    lateinit var tvOtherCount: TextView
    lateinit var btnExportAllCsv: Button
    lateinit var btnExportDoctorReport: Button
    lateinit var rvExportPreview: RecyclerView
    lateinit var tvEmpty: TextView
    lateinit var previewAdapter: RecentRecordAdapter

    /**
     * Both lists start empty and are never reassigned in this class. They are public, so code
     * given the fragment can read or replace them.
     */
    var bloodRecords     = listOf<BloodRecordInfo>()
    var sugarRecords     = listOf<SugarRecordInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131493027, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvBloodCount   = view.findViewById(R.id.tvExportBloodCount)
        tvSugarCount   = view.findViewById(R.id.tvExportSugarCount)
        tvOtherCount   = view.findViewById(R.id.tvExportOtherCount)
        btnExportAllCsv   = view.findViewById(R.id.btnExportAllCsv)
        btnExportDoctorReport = view.findViewById(R.id.btnExportDoctorReport)
        rvExportPreview      = view.findViewById(R.id.rvExportPreview)
        tvEmpty        = view.findViewById(R.id.tvExportEmpty)

        // The layout manager and adapter are attached before any load is launched.
        rvExportPreview.layoutManager = LinearLayoutManager(requireContext())
        previewAdapter = RecentRecordAdapter()
        rvExportPreview.adapter = previewAdapter

        btnExportAllCsv.setOnClickListener(PdfExportClickListener(this))
        btnExportDoctorReport.setOnClickListener(DataExportClickListener(this))
        lifecycleScope.launch { DataExportLoadCoroutine(this@DataExportFragment).load() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated. The first
        // display therefore launches two loads, and each later return to this screen starts a
        // fresh one.
        lifecycleScope.launch { DataExportLoadCoroutine(this@DataExportFragment).load() }
    }
}
