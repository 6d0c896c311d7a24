// Stand-in for the Tinet online customer-service SDK's connect options (com.tinet.oslib.config,
// not served): who the visitor is.
package com.tinet.oslib.config;

import java.util.Map;

/**
 * Holds visitor details, and only the visitor id and nickname can be read back.
 */
public class TOSConnectOption {
    private String visitorId;
    private String nickname;
    private String headUrl;
    private String mobile;
    private Map<String, Object> advanceParams;

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAdvanceParams(Map<String, Object> advanceParams) {
        this.advanceParams = advanceParams;
    }
}
