// Stand-in for the ConvenientBanner library (not served by any registry): one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    // position is the index in the list given to setPages
    void UpdateUI(Context context, int position, T data);
}
