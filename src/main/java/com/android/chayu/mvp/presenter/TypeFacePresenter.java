/*
 * Shows a full-screen bottom popup for choosing a text-size level, which is kept in shared
 * preferences under "FontEnlarge". The Context-only constructor builds the popup once,
 * showSharePopupWindow toggles it, and a listener registered through setOnTypeFaceListener
 * receives the chosen level.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.SharedPreferencesUtils;

public class TypeFacePresenter extends Presenter {
    private PopupWindow mPopupWindow;
    private OnTypeFaceListener mOnTypeFaceListener;

    /**
     * This constructor does not build the popup, so showSharePopupWindow needs an instance made
     * with the Context-only constructor.
     */
    public TypeFacePresenter(Context mContext, BaseView mBaseView) {
        attachView(mContext, mBaseView);
    }

    public TypeFacePresenter(Context mContext) {
        // Only mContext is assigned here; attachView is not called.
        this.mContext=mContext;
        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View contentView = inflater.inflate(R.layout.type_face, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView cancel = (TextView) contentView
                .findViewById(R.id.typeface_tv_cancel);
        View dismiss = (View) contentView
                .findViewById(R.id.typeface_v_dismiss);
        RadioGroup group = (RadioGroup) contentView
                .findViewById(R.id.typeface_rg_group);

        // The saved level defaults to "2" and selects a radio child by position minus one, so "2"
        // checks the child at index 1.
        String text=(String) SharedPreferencesUtils.getParameter(mContext,"FontEnlarge","2");
        RadioButton button= (RadioButton) group.getChildAt(Integer.parseInt(text)-1);
        // The saved level is checked before the change listener is attached, so restoring it
        // neither calls the listener nor rewrites the preference.
        button.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) contentView.findViewById(checkedId);
                // Each radio button's tag holds its level as a number string. That string is
                // parsed for the listener and saved as is.
                String text=(String) radioButton.getTag();
                // With no listener set, a choice changes the checked button but nothing is saved.
                if (mOnTypeFaceListener!=null){
                    mOnTypeFaceListener.onChecked(Integer.parseInt(text));
                    SharedPreferencesUtils.setParameter(mContext,"FontEnlarge",text);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void showSharePopupWindow( View v) {
        // Calling this while the popup is showing closes it instead, so a single control can both
        // open and close it.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }


    public void setOnTypeFaceListener(OnTypeFaceListener listener){
        mOnTypeFaceListener=listener;
    }

    public interface OnTypeFaceListener{
        void onChecked(int id);
    }
}
