/*
 * Clicking passes 0 to the food GI fragment's selectGiLevel.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.FoodGiFragment

class FoodGiClearClickListener(private val fragment: FoodGiFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.selectGiLevel(0)
    }
}
