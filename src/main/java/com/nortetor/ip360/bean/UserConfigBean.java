package com.nortetor.ip360.bean;

/**
 * The user's configuration (free label, customer service, upload retry settings). It comes as a {@link SnapShotBean}: {@code getData()} holds the answer's JSON text.
 */
public class UserConfigBean extends SnapShotBean {
}
