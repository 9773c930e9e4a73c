/*
 * Binds each guide page. It sets the page image from the item's resId and shows the enter button
 * on the last page or the next button on the others. Both buttons get listeners built from this
 * adapter and the position. The onPageSelected callback is kept here for the hosting activity to
 * assign.
 */
package com.britezo.xyxtjczj.ui.guid

import android.app.Activity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.svkj.basemvvm.adapter.BaseRecycleAdapter
import com.britezo.xyxtjczj.bean.GuideBean
import com.britezo.xyxtjczj.databinding.AdapterItemPagerBinding
import app.ui.listeners.guide.GuideButtonClickListener
import app.ui.listeners.guide.GuidePageClickListener

class GuideAdapter(val context: Activity, private val guideItems: List<GuideBean>) :
    BaseRecycleAdapter(context, guideItems) {

    override fun getItemLayout(viewType: Int): Int {
        return 2131492926
    }

    override fun bindItem(binding: ViewDataBinding?, data: Any?, position: Int) {
        val itemBinding = binding as AdapterItemPagerBinding
        val itemData = guideItems[position]
        // resId is nullable, and the !! throws if a page was built without one.
        itemBinding.ivGuide.setImageResource(itemData.resId!!)
        // 最后一页显示进入按钮，其余页显示下一步按钮
        if (position == 2) {
            itemBinding.btnEnter.visibility = View.VISIBLE
            itemBinding.btnNext.visibility = View.GONE
        } else {
            itemBinding.btnEnter.visibility = View.GONE
            itemBinding.btnNext.visibility = View.VISIBLE
        }
        // Both listeners are set on every bind, even on the hidden button, so a recycled view
        // always carries its current position.
        itemBinding.btnEnter.setOnClickListener(GuidePageClickListener(this, position))
        itemBinding.btnNext.setOnClickListener(GuideButtonClickListener(this, position))
    }

    var onPageSelected: ((Int) -> Unit)? = null
}
