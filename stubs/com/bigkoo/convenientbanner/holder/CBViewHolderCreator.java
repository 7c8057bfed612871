// Stand-in for the ConvenientBanner library: names the page layout and makes a Holder for a page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
