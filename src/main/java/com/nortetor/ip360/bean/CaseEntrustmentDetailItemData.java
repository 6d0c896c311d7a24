package com.nortetor.ip360.bean;

public class CaseEntrustmentDetailItemData implements java.io.Serializable {
}
