package com.pelvivia.gurry.kvbrowser.HtmlTextView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resolves an HTML image source as a file name in the app's assets folder.
 */
public class HtmlAssetsImageGetter implements Html.ImageGetter {
    private final Context context;

    public HtmlAssetsImageGetter(TextView textView) {
        this.context = textView.getContext();
    }

    /**
     * Returns null, so Html shows its placeholder, when no asset has that name or it cannot be
     * decoded.
     */
    @Override
    public Drawable getDrawable(String source) {
        try {
            InputStream inputStream = context.getAssets().open(source);
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            if (drawable == null) {
                return null;
            }
            // Html draws a drawable only within its bounds. Here they are set to its intrinsic
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
