/*
 * Lets the user browse food GI entries by combining a category, a GI level tab and a free-text
 * search. onCreate binds the views, gives every control a listener object built with this
 * activity, and then starts loadFoodData in a coroutine. State lives in allFoods, currentCategory
 * and currentGiFilter. applyFilters recomputes the visible list from that state each time and is
 * the single place that updates the adapter and the empty view. setGiFilter changes the GI level,
 * restyles the four tabs and refilters.
 */
package com.britezo.xyxtjczj.ui.tool

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.food.seed.AdLoader
import app.listeners.tool.CategoryClickListener
import app.listeners.tool.CloseClickListener
import app.listeners.tool.FirstTabClickListener
import app.listeners.tool.FourthTabClickListener
import app.listeners.tool.loadFoodData
import app.listeners.tool.SearchClearClickListener
import app.listeners.tool.SearchTextWatcher
import app.listeners.tool.SecondTabClickListener
import app.listeners.tool.ThirdTabClickListener
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.adapter.FoodGiAdapter
import com.britezo.xyxtjczj.bean.FoodGiInfo
import kotlinx.coroutines.launch

class FoodGiSearchActivity : AppCompatActivity() {

    /**
     * These are internal rather than private, so other code in the same module that holds this
     * activity can read and change them.
     */
    internal lateinit var etSearch: EditText
    internal lateinit var ivClear: ImageView
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var llEmpty: LinearLayout
    internal lateinit var adapter: FoodGiAdapter

    /**
     * This list stays empty until data is loaded. Until then applyFilters produces an empty list
     * and shows llEmpty.
     */
    internal var allFoods: List<FoodGiInfo> = emptyList()
    /**
     * When currentCategory equals this initial value, applyFilters skips category filtering. Any
     * other value must match FoodGiInfo.category exactly.
     */
    internal var currentCategory = "全部"
    /**
     * A value of 0 means no GI filter. Any other value keeps only foods whose giLevel equals it,
     * and setGiFilter also uses it as the index of the highlighted tab.
     */
    internal var currentGiFilter = 0

    internal lateinit var tvFilterAll: TextView
    internal lateinit var tvFilterLow: TextView
    internal lateinit var tvFilterMid: TextView
    internal lateinit var tvFilterHigh: TextView

    /**
     * This holds seven category views in a fixed order. Each one gets its own
     * CategoryClickListener that is also given that view.
     */
    internal lateinit var categoryViews: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_gi_search)

        val adListener = object : ADSDKListener {
            override fun show() {}
            override fun skip() {}
            override fun error(code: Int, msg: String?) {}
            override fun success() {}
        }
        AdLoader.getInstance().loadInterstitialAd(this, 1, "进入食物GI查询页面", adListener)

        findViewById<ImageView>(R.id.btn_back).setOnClickListener(CloseClickListener(this))

        etSearch = findViewById(R.id.etSearch)
        ivClear = findViewById(R.id.ivClear)
        recyclerView = findViewById(R.id.recyclerView)
        llEmpty = findViewById(R.id.llEmpty)

        tvFilterAll = findViewById(R.id.tvFilterAll)
        tvFilterLow = findViewById(R.id.tvFilterLow)
        tvFilterMid = findViewById(R.id.tvFilterMid)
        tvFilterHigh = findViewById(R.id.tvFilterHigh)

        categoryViews = listOf(
            findViewById(R.id.tv_cat_staple),
            findViewById(R.id.tv_cat_mix),
            findViewById(R.id.tv_cat_vegetable),
            findViewById(R.id.tv_cat_meat),
            findViewById(R.id.tv_cat_dessert),
            findViewById(R.id.tv_cat_snack),
            findViewById(R.id.tv_cat_beverage)
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FoodGiAdapter()
        recyclerView.adapter = adapter

        ivClear.setOnClickListener(SearchClearClickListener(this))

        etSearch.addTextChangedListener(SearchTextWatcher(this))

        tvFilterAll.setOnClickListener(FirstTabClickListener(this))
        tvFilterLow.setOnClickListener(SecondTabClickListener(this))
        tvFilterMid.setOnClickListener(ThirdTabClickListener(this))
        tvFilterHigh.setOnClickListener(FourthTabClickListener(this))

        categoryViews.forEach { textView ->
            textView.setOnClickListener(CategoryClickListener(this, textView))
        }

        // This is launched last, after every lateinit view and the adapter have been assigned.
        // lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch { loadFoodData(this@FoodGiSearchActivity) }
    }

    /**
     * Filters are applied in order: category, then GI level, then the trimmed query, each only
     * when active. For example, with category unchanged, GI 2 and query " rice ", the result is
     * the foods with giLevel 2 whose name or advice contains "rice", ignoring case.
     */
    internal fun applyFilters() {
        val query = etSearch.text.toString().trim()
        var filtered = allFoods

        if (currentCategory != "全部") {
            filtered = filtered.filter { it.category == currentCategory }
        }

        if (currentGiFilter != 0) {
            filtered = filtered.filter { it.giLevel == currentGiFilter }
        }

        if (query.isNotEmpty()) {
            filtered = filtered.filter {
                it.name.contains(query, ignoreCase = true) ||
                        it.advice.contains(query, ignoreCase = true)
            }
        }

        // The whole list is replaced, so the entire adapter is refreshed rather than single items.
        adapter.foods = filtered
        adapter.notifyDataSetChanged()
        // The empty view appears whenever nothing matches, including before any data is loaded.
        llEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * activeLevel serves both as the tab index (0 for All, 1 to 3 for the next tabs) and as the
     * filter value. For example, setGiFilter(2) highlights tvFilterMid and keeps giLevel 2. A
     * value outside 0 to 3 highlights no tab but still filters by that level.
     */
    internal fun setGiFilter(activeLevel: Int) {
        currentGiFilter = activeLevel
        val allTabs = listOf(tvFilterAll, tvFilterLow, tvFilterMid, tvFilterHigh)
        allTabs.forEachIndexed { i, view ->
            if (i == activeLevel) {
                view.setTextColor(Color.parseColor("#1E60F2"))
                view.paint.isFakeBoldText = true
            } else {
                view.setTextColor(Color.parseColor("#4E5D78"))
                view.paint.isFakeBoldText = false
            }
        }
        applyFilters()
    }
}
