/*
 * Keeps one shared PersonalMsgBean in a public static field. The getter creates an empty bean
 * whenever the field is null.
 */
package app.userinfo;

import com.nortetor.ip360.bean.PersonalMsgBean;

/**
 * 个人信息Bean的全局持有
 */

public class PersonalMsgHolder {
    public static PersonalMsgBean personalMsg;

    public static PersonalMsgBean  getPersonalMsg() {
        if (personalMsg == null) {
            personalMsg = new PersonalMsgBean();
        }
        return personalMsg;
    }

}
