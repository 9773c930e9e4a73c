/*
 * Searchable food list filtered by category, GI level and a text query. onViewCreated binds the
 * views, attaches FoodGiAdapter, gives each control a listener built with this fragment and
 * launches FoodGiLoadDataCoroutine. applyFilters rebuilds the visible list from foodList and the
 * three filter values. selectGiLevel sets the level, restyles the four GI tabs and reapplies the
 * filters. Changes to foodList, selectedCategory or giLevel appear on screen only after
 * applyFilters runs.
 */
package com.britezo.xyxtjczj.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.adapter.FoodGiAdapter
import com.britezo.xyxtjczj.bean.FoodGiInfo
import kotlinx.coroutines.launch
import app.health.measure.FoodGiCategoryClickListener
import app.health.measure.FoodGiClearClickListener
import app.health.measure.FoodGiClearSearchClickListener
import app.health.measure.FoodGiLoadDataCoroutine
import app.health.measure.FoodGiSearchWatcher
import app.health.measure.FoodGiTypeOneClickListener
import app.health.measure.FoodGiTypeThreeClickListener
import app.health.measure.FoodGiTypeTwoClickListener

class FoodGiFragment : Fragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var etFoodSearch: EditText
    lateinit var ivFoodClear: ImageView
    lateinit var rvFoodList: RecyclerView
    lateinit var llFoodEmpty: LinearLayout
    lateinit var adapter: FoodGiAdapter
    /**
     * Full unfiltered list. applyFilters only reads it and narrows a separate reference.
     */
    var foodList: List<FoodGiInfo> = emptyList()

    /**
     * "全部" means no category filter. Any other value must equal a FoodGiInfo.category exactly.
     */
    var selectedCategory = "全部"
    /**
     * 0 means all levels. Values 1, 2 and 3 correspond to the low, mid and high tabs by their
     * position in selectGiLevel.
     */
    var giLevel = 0

    lateinit var tvGiAll: TextView
    lateinit var tvGiLow: TextView
    lateinit var tvGiMid: TextView
    lateinit var tvGiHigh: TextView
    lateinit var categoryViews: List<TextView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131493031, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etFoodSearch = view.findViewById(R.id.etFoodSearch)
        ivFoodClear = view.findViewById(R.id.ivFoodClear)
        rvFoodList = view.findViewById(R.id.rvFoodList)
        llFoodEmpty = view.findViewById(R.id.llFoodEmpty)
        tvGiAll = view.findViewById(R.id.tvGiAll)
        tvGiLow = view.findViewById(R.id.tvGiLow)
        tvGiMid = view.findViewById(R.id.tvGiMid)
        tvGiHigh = view.findViewById(R.id.tvGiHigh)
        // Seven category tabs, each later given its own FoodGiCategoryClickListener that holds
        // that TextView.
        categoryViews = listOf(
            view.findViewById(R.id.tv_cat_all), view.findViewById(R.id.tv_cat_grain),
            view.findViewById(R.id.tv_cat_veggie), view.findViewById(R.id.tv_cat_fruit),
            view.findViewById(R.id.tv_cat_protein), view.findViewById(R.id.tv_cat_dairy),
            view.findViewById(R.id.tv_cat_drink)
        )

        rvFoodList.layoutManager = LinearLayoutManager(requireContext())
        adapter = FoodGiAdapter()
        rvFoodList.adapter = adapter

        ivFoodClear.setOnClickListener(FoodGiClearSearchClickListener(this))
        etFoodSearch.addTextChangedListener(FoodGiSearchWatcher(this))

        tvGiAll.setOnClickListener(FoodGiClearClickListener(this))
        tvGiLow.setOnClickListener(FoodGiTypeOneClickListener(this))
        tvGiMid.setOnClickListener(FoodGiTypeTwoClickListener(this))
        tvGiHigh.setOnClickListener(FoodGiTypeThreeClickListener(this))

        categoryViews.forEach { tv ->
            tv.setOnClickListener(FoodGiCategoryClickListener(this, tv))
        }

        lifecycleScope.launch { FoodGiLoadDataCoroutine(this@FoodGiFragment)() }
    }

    /**
     * Filters run in a fixed order: category, then GI level, then text, each narrowing the
     * previous result. For example, with category "全部", giLevel 2 and query "rice", the category
     * step is skipped and giLevel 2 items are kept. Of those, the ones whose name or advice
     * contains rice, ignoring case, remain.
     */
    fun applyFilters() {
        // The query is trimmed, so a query of only spaces counts as empty and adds no text filter.
        val query = etFoodSearch.text.toString().trim()
        var filtered = foodList

        if (selectedCategory != "全部") {
            filtered = filtered.filter { it.category == selectedCategory }
        }
        if (giLevel != 0) {
            filtered = filtered.filter { it.giLevel == giLevel }
        }
        if (query.isNotEmpty()) {
            filtered = filtered.filter {
                it.name.contains(query, true) || it.advice.contains(query, true)
            }
        }
        adapter.foods = filtered
        // notifyDataSetChanged redraws the whole list, since the filtered result can differ at any
        // position.
        adapter.notifyDataSetChanged()
        llFoodEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * level is also the index into the four tabs, so selectGiLevel(1) highlights tvGiLow and keeps
     * only giLevel 1 items. A value outside 0 to 3 highlights no tab but still filters on that
     * level.
     */
    fun selectGiLevel(level: Int) {
        giLevel = level
        val all = listOf(tvGiAll, tvGiLow, tvGiMid, tvGiHigh)
        all.forEachIndexed { i, tv ->
            if (i == level) {
                tv.setTextColor(Color.parseColor("#1E60F2"))
                tv.paint.isFakeBoldText = true
            } else {
                tv.setTextColor(Color.parseColor("#4E5D78"))
                tv.paint.isFakeBoldText = false
            }
        }
        applyFilters()
    }
}
