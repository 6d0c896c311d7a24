/*
 * Adds nothing to FileProvider, so all of its behaviour is inherited.
 */
package com.dortetec.ai.utils;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
