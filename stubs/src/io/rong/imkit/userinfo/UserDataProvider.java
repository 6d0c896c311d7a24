// Stand-in for RongCloud IMKit's user-data providers (io.rong.imkit.userinfo, not served).
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
