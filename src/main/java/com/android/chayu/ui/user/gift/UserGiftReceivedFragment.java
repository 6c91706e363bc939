/*
 * A plain fragment with no state or logic whose view is the user_gift_bought_fragment layout,
 * inflated without a parent.
 */
package com.android.chayu.ui.user.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.chayu.R;

public class UserGiftReceivedFragment extends Fragment {


    public UserGiftReceivedFragment(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.user_gift_bought_fragment,null);
    }
}
