/*
 * Reacts to each edit of the search text. It shows the clear icon only when text is present and
 * reruns the activity's filters; the before and after callbacks do nothing.
 */
package app.listeners.tool

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity

class SearchTextWatcher ( private val activity: FoodGiSearchActivity ) : TextWatcher {

    override fun beforeTextChanged ( s: CharSequence? , start: Int , count: Int , after: Int ) {

    }

    override fun onTextChanged ( s: CharSequence? , start: Int , before: Int , count: Int ) {
        activity.ivClear.visibility = if ( s.isNullOrEmpty ( ) ) View.GONE else View.VISIBLE
        activity.applyFilters ( )
    }

    override fun afterTextChanged ( s: Editable? ) {

    }
}
