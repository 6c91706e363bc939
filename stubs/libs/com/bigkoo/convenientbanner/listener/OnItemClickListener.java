// Stand-in for the ConvenientBanner library (not served by any registry): page click listener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    // position is the index in the list given to setPages
    void onItemClick(int position);
}
