package com.nortetor.ip360.bean;

/**
 * The answer to buying a package. It comes as a {@link SnapShotBean}: {@code getData()} holds the answer's JSON text.
 */
public class BuyCoastBean extends SnapShotBean {
}
