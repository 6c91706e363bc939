package com.android.chayu.ui.search;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** The soft keyboard the user types with is active (Robolectric's own answer is always "not active"). */
@Implements(InputMethodManager.class)
public class TypingImm extends ShadowInputMethodManager {
    @Implementation
    @Override
    protected boolean isActive() {
        return true;
    }
}
