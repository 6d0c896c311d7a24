package com.dortetec.ai.bean;

import java.util.List;

/**
 * Answer of txt2img: the generated images, each Base64 text.
 */
public class Text2ImgResult {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
