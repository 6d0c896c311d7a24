/*
 * Checks what tapping a row on the search-result screen does. When an activity is registered for
 * magnet VIEW intents, the tap starts a VIEW intent that carries the row's link. When no activity
 * matches, the screen shows a toast instead. firstRow builds the screen from a one-item list and
 * lays it out, so that the row's view exists before each test clicks it.
 */
package com.calronix.fuzhu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calronix.fuzhu.model.entity.MagnetBean;
import com.calronix.fuzhu.ui.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class SearchResultTest extends FuzhuTestBase {
    private static final String LINK = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567";

    /**
     * Puts one MagnetBean under the "list" extra, starts the activity and drains the main looper.
     * It then measures the RecyclerView and lays it out at 1080x1920 by hand. Without that layout
     * pass no holder is bound, and findViewHolderForAdapterPosition(0) would return null.
     */
    private View firstRow() {
        ArrayList<MagnetBean> list = new ArrayList<>();
        list.add(new MagnetBean("ubuntu-24.04.iso", LINK));
        Intent intent = new Intent().putParcelableArrayListExtra("list", list);
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = screen.findViewById(R.id.list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void tappingAResultOpensItsLink() {
        // The filter matches ACTION_VIEW with the magnet scheme and the default category, which is
        // what resolving the row's link needs.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("magnet");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName downloader = new ComponentName("com.example.downloader", "com.example.downloader.Open");
        // Registers the downloader activity and then its filter with the shadow package manager,
        // so the click's VIEW intent resolves to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(downloader);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(downloader, filter);

        firstRow().performClick();
        assertEquals(LINK, startedAction(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void aLinkNoAppHandlesShowsTheMessage() {
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity matches. With nothing registered, the click therefore takes the app's not-found
        // path and shows the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        firstRow().performClick();
        assertEquals("未找到迅雷APP", toastText());
    }
}
