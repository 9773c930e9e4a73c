package app.core.base.ui.blood

import android.view.View
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity

/**
 * Closes the blood pressure screen without saving.
 */
class BackClickListener(private val activity: AddBloodRecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
