/*
 * Handles a tap on a category label: records the chosen category on the activity, restyles every
 * label in activity.categoryViews so only the matching one looks selected, then reruns the
 * activity's filters.
 */
package app.listeners.tool

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity

class CategoryClickListener ( private val activity: FoodGiSearchActivity , private val textView: TextView ) : View.OnClickListener {
    override fun onClick ( view: View ) {
        val category = textView.text.toString()
        // The label "全部类别" is stored as "全部", so the highlight check below accepts either form.
        activity.currentCategory = if ( category == "全部类别" ) "全部" else category
        val iterator = activity.categoryViews.iterator()

        while ( iterator.hasNext() ) {
            val tv = iterator.next()
            if ( ( activity.currentCategory == "全部" && tv.text == "全部类别" ) || tv.text == activity.currentCategory ) {
                tv.setBackgroundResource ( R.drawable.shape_bt_search )
                tv.setTextColor ( Color.WHITE )
            } else {
                tv.setBackgroundResource ( R.drawable.shape_background_gray )
                tv.setTextColor ( Color.parseColor ( "#4E5D78" ) )
            }
        }
        activity.applyFilters()
    }
}
