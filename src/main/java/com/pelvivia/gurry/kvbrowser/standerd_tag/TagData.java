/*
 * A static holder for a shared TagModle list and a URL string that any code in the app can read or
 * replace.
 */
package com.pelvivia.gurry.kvbrowser.standerd_tag;

import java.util.ArrayList;
import java.util.List;

public class TagData {
    public static List<TagModle> data =new ArrayList<>();
    public static String url;
}
