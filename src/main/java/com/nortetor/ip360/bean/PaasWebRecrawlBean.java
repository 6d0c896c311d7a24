package com.nortetor.ip360.bean;

/**
 * The answer to crawling a web evidence again. It comes as a {@link SnapShotBean}: {@code getData()} holds the answer's JSON text.
 */
public class PaasWebRecrawlBean extends SnapShotBean {
}
