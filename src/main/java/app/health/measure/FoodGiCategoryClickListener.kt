/*
 * Handles a tap on a food category pill. The pill's text is stored as the selected category, every
 * pill is recolored so only the matching one stays highlighted, and then the filters are
 * reapplied.
 */
package app.health.measure

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.ui.home.FoodGiFragment

class FoodGiCategoryClickListener(
    val fragment: FoodGiFragment,
    val tv: TextView,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val cat: String = tv.text.toString()
        // The "all categories" pill is stored as the plain "all" category
        fragment.selectedCategory = if (cat == "\u5168\u90e8\u7c7b\u522b") "\u5168\u90e8" else cat
        for (catTv in fragment.categoryViews) {
            // The all-categories pill needs its own match because the stored value differs from
            // its text. Every other pill matches by text.
            if ((fragment.selectedCategory == "\u5168\u90e8" && catTv.text == "\u5168\u90e8\u7c7b\u522b") || catTv.text == fragment.selectedCategory) {
                catTv.setBackgroundResource(R.drawable.bg_pill_blue)
                catTv.setTextColor(Color.WHITE)
            } else {
                catTv.setBackgroundResource(R.drawable.bg_pill_gray)
                catTv.setTextColor(Color.parseColor("#4E5D78"))
            }
        }
        // Runs last so filtering reads the newly stored category.
        fragment.applyFilters()
    }
}
