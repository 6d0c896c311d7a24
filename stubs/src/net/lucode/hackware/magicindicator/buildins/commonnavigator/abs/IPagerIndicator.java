// Stand-in for MagicIndicator's IPagerIndicator (not served): a view behind the titles that marks
// the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(View titleView);
}
