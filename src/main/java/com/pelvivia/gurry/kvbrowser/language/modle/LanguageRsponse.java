/*
 * Wraps LanguageData entries under a JSON object's "language" field.
 */
package com.pelvivia.gurry.kvbrowser.language.modle;

import java.util.List;

public class LanguageRsponse {
    public List<LanguageData> language;
}
