/*
 * Holds the translations list parsed from a translate reply.
 */
package com.pelvivia.gurry.kvbrowser.trancelator.TrModle;

import java.util.List;

public  class TranslateData {
    public List<TranslateText> translations;
}
