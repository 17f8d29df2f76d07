/*
 * Fills a LinearLayout with one clickable title row per related news item, starting as soon as it
 * is constructed. The list is reversed in place first, so rows run from the last item to the
 * first. Tapping a row opens that item's url in the webview activity.
 */
package com.pelvivia.gurry.kvbrowser.indiaNews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.MoreModle;
import com.pelvivia.gurry.kvbrowser.webview;

import java.util.Collections;
import java.util.List;

public class IndiMore {

    Context context;
    List<MoreModle> moreNews;
    LinearLayout parentView;
    int screenCenter,windowwidth;
    int getQ=5;

    /**
     * Stores references and builds the rows at once. The caller's list is the same object that
     * gets reversed.
     */
    public IndiMore(Context context, LinearLayout listmore, List<MoreModle> moreNews) {
        this.parentView=listmore;
        this.moreNews=moreNews;
        this.context=context;

        cardSlidr();
    }

    /**
     * here i am simply reversing the order of the arraylist.
     */
    private void reverseList() {
        // Mutates the list passed in, so the caller sees the new order.
        Collections.reverse(moreNews);
    }


    public void cardSlidr(){
        // The context must be an Activity, or this cast throws.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        windowwidth = display.getWidth();
        screenCenter = windowwidth / 2;
        // Reversing before the loop makes index 0 the original last item. For [A, B, C], the rows
        // read "0. C", "1. B", "2. A".
        reverseList();

        for (int i = 0; i <moreNews.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View inflatedLayout = inflater.inflate(R.layout.more, null);
            TextView title=inflatedLayout.findViewById(R.id.moretitle);

            inflatedLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The tag holds the row's index in the reversed list.
            inflatedLayout.setTag(i);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            title.setText(i+". "+moreNews.get(i).title);


            // The listener reads moreNews when tapped, so it opens whatever is at this index at
            // that moment.
            int position=i;
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url goes to the webview activity under the extra key "EXTRA_SESSION_ID".
                    Intent startWebviewIntent = new Intent(context, webview.class)
                            .putExtra("EXTRA_SESSION_ID", moreNews.get(position).url);
                    context.startActivity(startWebviewIntent);

                }
            });


            parentView.addView(inflatedLayout);
        }
    }

}
