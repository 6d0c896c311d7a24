package com.nortetor.ip360.bean;

/**
 * A page of recharge records. It comes as a {@link SnapShotBean}: {@code getData()} holds the answer's JSON text.
 */
public class RechargeRecordBean extends SnapShotBean {
}
