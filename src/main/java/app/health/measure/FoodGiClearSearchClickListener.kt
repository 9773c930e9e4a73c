/*
 * Clears the food search box when tapped by setting its text to an empty string.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.home.FoodGiFragment

class FoodGiClearSearchClickListener(val fragment: FoodGiFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.etFoodSearch.setText("")
    }
}
