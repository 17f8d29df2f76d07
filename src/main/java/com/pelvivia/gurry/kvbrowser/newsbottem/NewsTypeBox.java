/*
 * Shows a bottom sheet where the user chooses between two news feed types, "jobs" and "news", and
 * applies the choice. The constructor does all the work: it loads the stored type from PerManager,
 * highlights the matching button, wires the four buttons and shows the dialog. Tapping a type
 * button only swaps the highlight and updates the pending type field. Confirm saves that value and
 * tells the controller, while skip closes the sheet without saving anything.
 */
package com.pelvivia.gurry.kvbrowser.newsbottem;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsLanguageCantroler;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

public class NewsTypeBox {

    /**
     * Pending selection. It is overwritten by the stored type in the constructor and only reaches
     * PerManager when confirm is tapped.
     */
    String type = "news";
    public NewsTypeBox(Activity context, NewsLanguageCantroler cantroler) {

        // Starting from the stored value means that tapping confirm without choosing anything
        // saves and reapplies the current type.
        type = PerManager.getNewsType(context);

        BottomSheetDialog dialog;
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.news_type_box);

        ImageView readImage = dialog.findViewById(R.id.readImage);


        TextView jobsButton = dialog.findViewById(R.id.hindi);
        TextView articleButton = dialog.findViewById(R.id.arrical);
        TextView skipButton = dialog.findViewById(R.id.skip);
        TextView confirmButton = dialog.findViewById(R.id.confirm);

        // Only the exact values "jobs" and "news" change the highlights, so any other stored
        // string leaves both buttons with the layout's default backgrounds.
        if (PerManager.getNewsType(context).equals("jobs")) {
            jobsButton.setBackground(context.getDrawable(R.drawable.outline_blue_button_small));
            articleButton.setBackground(context.getDrawable(R.drawable.outline_gray_button_small));
        }
        if (PerManager.getNewsType(context).equals("news")) {
            articleButton.setBackground(context.getDrawable(R.drawable.outline_blue_button_small));
            jobsButton.setBackground(context.getDrawable(R.drawable.outline_gray_button_small));
        }

        jobsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jobsButton.setBackground(context.getDrawable(R.drawable.outline_blue_button_small));
                articleButton.setBackground(context.getDrawable(R.drawable.outline_gray_button_small));
                // Nothing is saved here. If the sheet is dismissed by skip, this change is simply
                // dropped along with the dialog.
                type = "jobs";
            }
        });

        articleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                articleButton.setBackground(context.getDrawable(R.drawable.outline_blue_button_small));
                jobsButton.setBackground(context.getDrawable(R.drawable.outline_gray_button_small));
                type = "news";
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type is saved before the controller is notified. Any value other than "jobs"
                // falls to typeArtical, so an unexpected stored string is treated as articles.
                PerManager.setNewsType(type, context);
                if (type.equals("jobs")) {

                    cantroler.typeJobs();

                }else {
                cantroler.typeArtical();}

                dialog.dismiss();


            }
        });


        dialog.show();

    }
}
