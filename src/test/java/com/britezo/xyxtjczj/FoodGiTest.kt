/*
 * Tests the GI food list on the main screen's food tab and on FoodGiSearchActivity. Both show the
 * 47 seeded foods sorted by GI and narrow them by category, GI level and search text at once. They
 * show the empty view when nothing matches and the clear button while there is text.
 */
package com.britezo.xyxtjczj

import android.view.View
import android.widget.TextView
import com.britezo.xyxtjczj.adapter.FoodGiAdapter
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.home.FoodGiFragment
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FoodGiTest : AppTest() {

    private fun foodTab(): FoodGiFragment {
        val main = start(MainActivity::class.java)
        main.binding.foodGiTab.performClick()
        idle()
        val fragment = main.foodGiFragment!!
        // The foods load in background work, so a check made before foodList fills would see an
        // empty screen.
        waitFor { fragment.foodList.isNotEmpty() }
        return fragment
    }

    /**
     * This is what the adapter shows after every filter, and it is what the checks compare.
     */
    private fun FoodGiFragment.shown() = adapter.foods

    private fun FoodGiFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun foodTabListsTheSeededFoodsByGiAndNarrowsByEachFilter() {
        val fragment = foodTab()
        assertEquals(47, fragment.shown().size)
        assertEquals(fragment.shown().sortedBy { it.gi }, fragment.shown())

        fragment.tap(R.id.tv_cat_fruit)
        assertEquals(11, fragment.shown().size)
        assertTrue(fragment.shown().all { it.category == "新鲜水果" })
        fragment.tap(R.id.tvGiHigh)
        // Filters stack: GI high keeps the fruit category, and high means giLevel 3.
        assertTrue(fragment.shown().all { it.category == "新鲜水果" && it.giLevel == 3 })

        fragment.tap(R.id.tv_cat_all)
        assertTrue(fragment.shown().all { it.giLevel == 3 })
        assertTrue(fragment.shown().any { it.category == "主食谷物" })
        fragment.tap(R.id.tvGiAll)
        // The search applies on setText with no wait. With all categories and GI levels, 米饭
        // matches just these two names in this order.
        fragment.etFoodSearch.setText("米饭")
        assertEquals(listOf("糙米饭", "白米饭 (精白米)"), fragment.shown().map { it.name })
        assertEquals(View.VISIBLE, fragment.ivFoodClear.visibility)

        fragment.tap(R.id.tvGiLow)
        // GI low on top of the 米饭 search matches nothing, so the empty view shows.
        assertEquals(View.VISIBLE, fragment.llFoodEmpty.visibility)
        fragment.tap(R.id.ivFoodClear)
        assertEquals("", fragment.etFoodSearch.text.toString())
        assertEquals(View.GONE, fragment.llFoodEmpty.visibility)
        assertTrue(fragment.shown().all { it.giLevel == 1 })
    }

    @Test
    fun searchMatchesTheAdviceTooAndIgnoresCase() {
        val fragment = foodTab()
        fragment.etFoodSearch.setText("gi")
        val lower = fragment.shown()
        // Surrounding spaces are trimmed and case is ignored, so this gives the same list as gi;
        // the blank text below shows all 47 again.
        fragment.etFoodSearch.setText("  GI ")
        assertEquals(lower, fragment.shown())
        assertTrue(lower.isNotEmpty() && lower.size < 47)
        fragment.etFoodSearch.setText("   ")
        assertEquals(47, fragment.shown().size)
        // The only match does not have this term in its name, so it must be found in the food's
        // other text.
        fragment.etFoodSearch.setText("β-葡聚糖")
        assertEquals(listOf("燕麦片 (纯压片)"), fragment.shown().map { it.name })
    }

    @Test
    fun searchScreenSeedsTheSameFoodsAndFilters() {
        val screen = start(FoodGiSearchActivity::class.java)
        waitFor { screen.allFoods.isNotEmpty() }
        val adapter = screen.adapter as FoodGiAdapter
        assertEquals(47, adapter.foods.size)

        click(screen, R.id.tv_cat_vegetable)
        assertTrue(adapter.foods.all { it.category == "蔬菜菌菇" })
        // -1 is the colour int of opaque white, the text colour of the selected category chip.
        assertEquals(-1, screen.findViewById<TextView>(R.id.tv_cat_vegetable).currentTextColor)
        click(screen, R.id.tvFilterMid)
        assertTrue(adapter.foods.all { it.category == "蔬菜菌菇" && it.giLevel == 2 })
        click(screen, R.id.tv_cat_mix)
        click(screen, R.id.tvFilterAll)
        assertEquals(47, adapter.foods.size)
        screen.etSearch.setText("不存在的食物")
        assertEquals(View.VISIBLE, screen.llEmpty.visibility)
        click(screen, R.id.ivClear)
        assertEquals(View.GONE, screen.llEmpty.visibility)
        click(screen, R.id.btn_back)
        assertTrue(screen.isFinishing)
    }
}
