// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): the AI drawing app only
// declares a field of this type, so it is a plain frame view.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConvenientBanner extends FrameLayout {
    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
