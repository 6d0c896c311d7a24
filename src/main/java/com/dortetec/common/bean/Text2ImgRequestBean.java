/*
 * Holds the prompt and a nested settings object whose only field names the model checkpoint;
 * setPrompt lets one instance be reused with a new prompt.
 */
package com.dortetec.common.bean;

/**
 * Body of txt2img: the prompt and the model to draw with.
 */
public class Text2ImgRequestBean {
    private String prompt;
    private OverrideSettingsBean override_settings;

    public Text2ImgRequestBean(String prompt, OverrideSettingsBean override_settings) {
        this.prompt = prompt;
        this.override_settings = override_settings;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * The model sits under override_settings rather than beside the prompt.
     */
    public static class OverrideSettingsBean {
        private String sd_model_checkpoint;

        public void setSd_model_checkpoint(String sd_model_checkpoint) {
            this.sd_model_checkpoint = sd_model_checkpoint;
        }
    }
}
