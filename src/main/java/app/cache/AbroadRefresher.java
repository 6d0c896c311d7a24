package app.cache;

import com.nortetor.ip360.abroad.bean.RefreshAbroadDetailEvent;
import com.nortetor.ip360.abroad.bean.RefreshAbroadHomeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * After a purchase, tells the overseas-evidence screens to reload (the home tab closes the
 * purchase screens, the detail screen reloads its package).
 */
public class AbroadRefresher {

    public static void postAbroadRefreshEvents() {
        EventBus.getDefault().post(new RefreshAbroadHomeEvent());
        EventBus.getDefault().post(new RefreshAbroadDetailEvent());
    }
}
