/*
 * Empty view model for the guide activity; it holds no state.
 */
package com.britezo.xyxtjczj.ui.guid

import android.app.Application
import com.svkj.basemvvm.base.BaseViewModel

class GuideViewModel(application: Application) : BaseViewModel(application) {

}
