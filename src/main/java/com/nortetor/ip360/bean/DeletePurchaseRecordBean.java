package com.nortetor.ip360.bean;

/**
 * The answer to deleting a purchase record. It comes as a {@link SnapShotBean}: {@code getData()} holds the answer's JSON text.
 */
public class DeletePurchaseRecordBean extends SnapShotBean {
}
