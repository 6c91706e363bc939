// Stand-in for the Android-PickerView library (not served by any registry): binds a custom picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    // v is the inflated custom layout; the caller wires its own buttons here
    void customLayout(View v);
}
