/*
 * Shows one fixed layout resource when the activity is created, with no other behavior.
 */
package com.britezo.xyxtjczj.tjglvi8;

import android.app.Activity;
import android.os.Bundle;

public class Zkrzxvi229Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131495844);
    }
}
