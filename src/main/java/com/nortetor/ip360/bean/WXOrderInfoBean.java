package com.nortetor.ip360.bean;

/**
 * An order to pay: {@code getDatas()} is the order's JSON text (the payment parameters).
 */
public class WXOrderInfoBean extends BaseStringBean {
}
