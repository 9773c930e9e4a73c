/*
 * Handles a new selected tab index on MainActivity. It marks the matching tab view as selected and
 * lazily creates the fragment for that index, caching it on the activity. It then switches the
 * frame layout to that fragment by hiding the current one and either adding or showing the target.
 * Fragments are hidden rather than removed, so each cached fragment keeps its state between
 * visits. For a valid index it also requests an interstitial ad through AdLoader.
 */
package app.ui.listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.food.seed.AdLoader
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment
import com.britezo.xyxtjczj.ui.home.DataExportFragment
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment
import com.britezo.xyxtjczj.ui.home.FoodGiFragment
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment

class TabChangeObserver(private val activity: MainActivity) : Observer<Int> {
    override fun onChanged(tabIndex: Int) {
        // Only the view whose position equals tabIndex becomes selected; an index outside 0 to 5
        // deselects every tab view.
        activity.tabViews.forEachIndexed { index, view ->
            view.isSelected = (index == tabIndex)
        }

        // Each branch creates its fragment only on first use and stores it on the activity, so
        // later visits reuse the same instance; any other index yields null and skips all fragment
        // and ad work.
        val targetFragment: Fragment? = when (tabIndex) {
            0 -> {
                if (activity.expertDashboardFragment == null) {
                    activity.expertDashboardFragment = ExpertDashboardFragment()
                }
                activity.expertDashboardFragment
            }
            1 -> {
                if (activity.healthMeasureFragment == null) {
                    activity.healthMeasureFragment = HealthMeasureFragment()
                }
                activity.healthMeasureFragment
            }
            2 -> {
                if (activity.foodGiFragment == null) {
                    activity.foodGiFragment = FoodGiFragment()
                }
                activity.foodGiFragment
            }
            3 -> {
                if (activity.clinicalTrendsFragment == null) {
                    activity.clinicalTrendsFragment = ClinicalTrendsFragment()
                }
                activity.clinicalTrendsFragment
            }
            4 -> {
                if (activity.dataExportFragment == null) {
                    activity.dataExportFragment = DataExportFragment()
                }
                activity.dataExportFragment
            }
            5 -> {
                if (activity.expertProfileFragment == null) {
                    activity.expertProfileFragment = ExpertProfileFragment()
                }
                activity.expertProfileFragment
            }
            else -> null
        }

        if (targetFragment != null) {
            val currentFragment = activity.currentFragment
            // When the target is already the current fragment, no transaction runs, but the ad
            // request below still fires.
            if (currentFragment != null && currentFragment != targetFragment) {
                val transaction = activity.fragmentManager!!.beginTransaction()
                // A fragment that is already added is simply shown again; a new one is added to
                // the frame layout, tagged with its class simple name.
                if (targetFragment.isAdded) {
                    transaction.hide(currentFragment)
                        .show(targetFragment)
                        .commitAllowingStateLoss()
                } else {
                    transaction.hide(currentFragment)
                        .add(com.hhjz.adlib.R.id.frameLayout, targetFragment, targetFragment.javaClass.simpleName)
                        .commitAllowingStateLoss()
                }
                activity.currentFragment = targetFragment
            } else if (currentFragment == null) {
                // On the first switch, with no current fragment, the target is added without
                // hiding anything and committed with a plain commit.
                val transaction = activity.fragmentManager!!.beginTransaction()
                transaction.add(com.hhjz.adlib.R.id.frameLayout, targetFragment, targetFragment.javaClass.simpleName)
                    .commit()
                activity.currentFragment = targetFragment
            }

            try {
                // The ad slot number is tabIndex plus 3, so tab 0 requests 3 and tab 5 requests 8;
                // any exception is caught and printed so the tab switch still stands.
                AdLoader.getInstance().loadInterstitialAd(
                    activity,
                    tabIndex + 3,
                    "点击首页tab",
                    EmptyAdListener()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
