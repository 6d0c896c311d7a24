package com.nortetor.ip360.bean;

/**
 * A product of the user's account.
 */
public class Product {
}
