package com.britezo.xyxtjczj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.britezo.xyxtjczj.R;

/**
 * Binding of layout activity_webview, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class ActivityWebviewBinding extends ViewDataBinding {

    public final WebView webView;
    public final TextView titleText;
    public final View backButton;

    public ActivityWebviewBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.webView);
        titleText = root.findViewById(R.id.titleText);
        backButton = root.findViewById(R.id.backButton);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebviewBinding(inflater.inflate(R.layout.activity_webview, null, false));
    }
}
