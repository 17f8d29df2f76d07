package com.pelvivia.gurry.kvbrowser.new_tabs;

import com.pelvivia.gurry.kvbrowser.standerd_tag.TagModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Static list shared across the process: the tabs shown in the floating pager.
 */
public class FloatingData {
    public static List<TagModle> tabtada = new ArrayList<>();
}
