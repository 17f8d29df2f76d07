/*
 * Holds typed references to a news item view's title, card, image and progress bar, found by id
 * once so callers need not look them up again. bind() is the entry point and rejects a null root.
 */
package com.pelvivia.gurry.kvbrowser.indiaNews;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pelvivia.gurry.kvbrowser.R;

public class IndianNewsBinding {
    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final CardView newsCard;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View rootView;

    public IndianNewsBinding(@NonNull View rootView) {
        this.textViewDescription = (TextView) rootView.findViewById(R.id.title);
        this.newsCard = (CardView) rootView.findViewById(R.id.news_card);
        this.img = (ImageView) rootView.findViewById(R.id.galleryImage);
        this.progress = (ProgressBar) rootView.findViewById(R.id.progress);
        this.rootView = rootView;
    }

    @NonNull
    public static IndianNewsBinding bind(@NonNull View rootView) {
        // Fails early with a clear message instead of failing inside the constructor's first
        // lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView cannot be null");
        }
        return new IndianNewsBinding(rootView);
    }

    @NonNull
    public View getView() {
        return rootView;
    }
}
