/*
 * A compound input row made of an inflated layout with a leading label TextView, an EditText, a
 * clear button and an optional container for a caller-supplied view. A TextWatcher shows the clear
 * button only while the field has text and mIsShowClose is set. Tapping the button empties the
 * field, which fires the watcher again and hides the button. The setLayout overloads configure the
 * label, hint and input type, while setFocusable moves focusability onto the inner EditText and
 * recomputes the button's visibility.
 */
package com.android.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;

public class CustomEditText extends LinearLayout {

    /**
     * Read on each text change, so a change made through setShowClose takes effect at the next
     * edit, not immediately.
     */
    private boolean mIsShowClose = true;
    private LinearLayout mLlLayout;
    private TextView mTxtText;
    private EditText mEtText;
    private ImageView mIvClose;
    private LinearLayout mLlCustom;

    public CustomEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout as this row's children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this);
        mLlLayout = view.findViewById(R.id.custom_edit_text_ll_layout);
        mTxtText = view.findViewById(R.id.custom_edit_text_txt_text);
        mEtText = view.findViewById(R.id.custom_edit_text_edit_text);
        mIvClose = view.findViewById(R.id.custom_edit_text_iv_close);
        mLlCustom = view.findViewById(R.id.custom_edit_ll_custom);
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, including setText calls made from code such as the
                // clear button's.
                if (!TextUtils.isEmpty(s.toString()) && mIsShowClose) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this button.
                mEtText.setText("");
            }
        });
    }

    public void setShowClose(boolean showClose) {
        mIsShowClose = showClose;
    }

    public LinearLayout getLayout() {
        return mLlLayout;
    }

    public EditText getEtText() {
        return mEtText;
    }

    /**
     * Applies focusability to the inner EditText instead of the container; super is not called, so
     * the LinearLayout's own focusability is unchanged.
     */
    @Override
    public void setFocusable(boolean focusable) {
        mEtText.setFocusable(focusable);
        mEtText.setFocusableInTouchMode(focusable);
        // The clear button shows only when the field is focusable and non-empty; this check does
        // not consult mIsShowClose.
        if (focusable && !TextUtils.isEmpty(mEtText.getText().toString())) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    public void setEditTextPassword() {
        // setSingleLine installs its own transformation method, so the password method must be set
        // after it to take effect.
        mEtText.setSingleLine();
        mEtText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setEditTextHidePassword() {
        mEtText.setSingleLine();
        // HideReturnsTransformationMethod reveals the typed characters, which pairs with
        // setEditTextPassword to toggle visibility.
        mEtText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    public void setLayout(int tag, String hintStr) {
        // A tag of 0 means no label resource, so the label is hidden; otherwise it shows that
        // background with empty text.
        if (tag != 0) {
            mTxtText.setVisibility(VISIBLE);
            mTxtText.setBackgroundResource(tag);
            mTxtText.setText("");
        } else {
            mTxtText.setVisibility(View.GONE);
        }
        mEtText.setHint(hintStr);
    }

    public void setLayout(int tag, String text, String hintStr) {
        // Always shows the label, with both a background resource and text.
        mTxtText.setVisibility(VISIBLE);
        mTxtText.setBackgroundResource(tag);
        mTxtText.setText(text);
        mEtText.setHint(hintStr);
    }

    public void setLayout(int tag, String text, String hintStr, boolean isPhone) {
        mTxtText.setVisibility(VISIBLE);
        mTxtText.setBackgroundResource(tag);
        mTxtText.setText(text);
        mEtText.setHint(hintStr);
        // isPhone switches input to numbers with a decimal point allowed; false leaves the current
        // input type unchanged.
        if (isPhone) {
            mEtText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    public void setLayout(int tag, String hintStr, View view) {
        mTxtText.setVisibility(VISIBLE);
        mTxtText.setBackgroundResource(tag);
        mTxtText.setText("");
        mEtText.setHint(hintStr);
        // Reveals the custom container and appends the view, so repeated calls add further views
        // instead of replacing them.
        mLlCustom.setVisibility(VISIBLE);
        mLlCustom.addView(view);
    }
}
