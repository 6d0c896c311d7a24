package com.nortetor.ip360.bean;

public class GiftsProduct implements java.io.Serializable {
}
