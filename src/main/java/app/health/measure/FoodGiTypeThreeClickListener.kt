/*
 * Tapping this view selects GI level 3 on the food GI fragment.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.FoodGiFragment

class FoodGiTypeThreeClickListener(val fragment: FoodGiFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.selectGiLevel(3)
    }
}
