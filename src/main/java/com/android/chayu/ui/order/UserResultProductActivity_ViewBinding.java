/*
 * Ties the five view fields of UserResultProductActivity to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root. unbind works once and empties every field it
 * set.
 */
package com.android.chayu.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class UserResultProductActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; null after unbind, which is how a second unbind is detected.
     */
    private UserResultProductActivity target;

    public UserResultProductActivity_ViewBinding(UserResultProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserResultProductActivity_ViewBinding(UserResultProductActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field, so a layout change shows up at bind time.
        target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
        target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
        target.mUserResultProductTvCompany = Utils.findRequiredViewAsType(source, R.id.user_result_product_tv_company, "field 'mUserResultProductTvCompany'", TextView.class);
        target.mUserResultProductRlCode = Utils.findRequiredViewAsType(source, R.id.user_result_product_rl_code, "field 'mUserResultProductRlCode'", CustomEditText.class);
        target.mUserResultProductBtnSubmit = Utils.findRequiredViewAsType(source, R.id.user_result_product_btn_submit, "field 'mUserResultProductBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        UserResultProductActivity target = this.target;
        // A second call fails instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.mCommonBtnBack = null;
        target.mCommonTxtTitle = null;
        target.mUserResultProductTvCompany = null;
        target.mUserResultProductRlCode = null;
        target.mUserResultProductBtnSubmit = null;
    }
}
