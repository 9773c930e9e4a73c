/*
 * Displays a static screen by inflating the activity_dcaxdlg167 layout in onCreate; it keeps no
 * state and has no other logic.
 */
package com.britezo.xyxtjczj.pages;

import android.app.Activity;
import android.os.Bundle;

import com.britezo.xyxtjczj.R;

public class StaticPage167Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcaxdlg167);
    }
}
