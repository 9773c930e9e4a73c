package androidx.databinding;

import android.view.View;

import com.britezo.xyxtjczj.R;
import com.britezo.xyxtjczj.databinding.ActivityAddBloodRecordBinding;
import com.britezo.xyxtjczj.databinding.ActivityGuideBinding;
import com.britezo.xyxtjczj.databinding.AdapterItemPagerBinding;

/**
 * The layout-id-to-binding lookup that the data-binding compiler would generate for this app,
 * written by hand: the layouts that go through DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_add_blood_record) {
            return new ActivityAddBloodRecordBinding(view);
        } else if (layoutId == R.layout.activity_guide) {
            return new ActivityGuideBinding(view);
        } else if (layoutId == R.layout.adapter_item_pager) {
            return new AdapterItemPagerBinding(view);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
