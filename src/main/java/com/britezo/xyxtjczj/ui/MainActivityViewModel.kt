/*
 * Holds the selected tab index as LiveData, starting at 0.
 */
package com.britezo.xyxtjczj.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {

    val selectedTab = MutableLiveData(0)
}
