package com.nortetor.ip360.bean;

/**
 * The packages on sale. It comes as a {@link SnapShotBean}: {@code getData()} holds the answer's JSON text.
 */
public class BuyPackageInfoBean extends SnapShotBean {
}
