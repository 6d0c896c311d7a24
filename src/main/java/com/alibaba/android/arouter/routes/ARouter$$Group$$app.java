/*
 * Gives ARouter the only route of group "app", keyed by its path, so navigating to "/app/main"
 * opens MainActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calronix.fuzhu.ui.activity.MainActivity;

import java.util.Map;

/** The routes of group "app": "/app/main" is the helper app's MainActivity. */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null leaves the route without typed parameters, and -1 and Integer.MIN_VALUE are the
    // unset priority and extra.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
  }
}
