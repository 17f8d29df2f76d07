package com.pelvivia.gurry.kvbrowser.newsbottem;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.webview;
import com.squareup.picasso.Picasso;

/**
 * Bottom sheet previewing a news item: its picture and description, with a button that opens the
 * full story in the browser screen.
 */
public class NewsButtom {

    /**
     * imageUrl may be empty or null; the bundled no-image picture is shown then.
     */
    public NewsButtom(Activity activity, String description, String url, String imageUrl) {

        BottomSheetDialog dialog;
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.news_buttom);

        ImageView newsImage = dialog.findViewById(R.id.news_buttom_image);
        TextView newsDescription = dialog.findViewById(R.id.news_buttom_description);
        TextView readButton = dialog.findViewById(R.id.news_buttom_read);

        // Picasso rejects an empty path, so an empty URL goes straight to the bundled picture.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).error(R.mipmap.no_image).into(newsImage);
        } else {
            newsImage.setImageResource(R.mipmap.no_image);
        }
        newsDescription.setText(description);

        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address travels in EXTRA_SESSION_ID, as with every navigation to webview.
                Intent intent = new Intent(activity, webview.class).putExtra("EXTRA_SESSION_ID", url);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        // Shown from the constructor, so creating the object is enough to display it.
        dialog.show();
    }
}
