/*
 * Responds to each change in the food search text by updating the clear icon and reapplying the
 * fragment's filters.
 */
package app.health.measure

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.britezo.xyxtjczj.ui.home.FoodGiFragment

class FoodGiSearchWatcher(private val fragment: FoodGiFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) { }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The clear icon is visible only while there is text; both null and empty text hide it.
        fragment.ivFoodClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        fragment.applyFilters()
    }
}
