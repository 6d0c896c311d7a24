// Stand-in for Umeng share's platform list (com.umeng.socialize.bean, not served): the platforms
// the apps name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
