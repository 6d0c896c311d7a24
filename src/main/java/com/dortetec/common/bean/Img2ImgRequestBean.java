package com.dortetec.common.bean;

import java.util.List;

/**
 * Body of img2img: the prompt, the model, the scripts to run alongside (none set) and the init
 * images as Base64 text.
 */
public class Img2ImgRequestBean {
    private String prompt;
    private OverrideSettingsBean override_settings;
    private AlwaysonScriptsBean alwayson_scripts;
    private List<String> init_images;

    public Img2ImgRequestBean(String prompt, OverrideSettingsBean override_settings,
                               AlwaysonScriptsBean alwayson_scripts, List<String> init_images) {
        this.prompt = prompt;
        this.override_settings = override_settings;
        this.alwayson_scripts = alwayson_scripts;
        this.init_images = init_images;
    }

    public static class OverrideSettingsBean {
        private String sd_model_checkpoint;

        public void setSd_model_checkpoint(String sd_model_checkpoint) {
            this.sd_model_checkpoint = sd_model_checkpoint;
        }
    }

    public static class AlwaysonScriptsBean {
    }
}
