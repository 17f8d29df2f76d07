/*
 * Shows a centered popup of actions for a single link URL. The actions are: open it in a new
 * webview task, copy it, save it as a bookmark, or share it as text. The handlers capture url and
 * context, and dismiss the popup through the static mypopupWindow. OptionMenu assigns that field
 * after wiring the handlers and before show() displays it.
 */
package com.pelvivia.gurry.kvbrowser.web_menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.webview;

public class WebLogMenu {
    public Intent intent;
    private boolean bound;
    /**
     * Holds the latest link popup; a second call replaces it, and every handler then dismisses the
     * newer window.
     */
    public static PopupWindow mypopupWindow;

    public static void OptionMenu(Context context, View anchorView, String url) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.web_log_menu, null);

        TextView slide_whatsapp = (TextView) popupView.findViewById(R.id.slide_whatsapp);
        TextView slide_history = (TextView) popupView.findViewById(R.id.slide_history);
        TextView slide_bookmark = (TextView) popupView.findViewById(R.id.slide_bookmark);
        TextView slide_share = (TextView) popupView.findViewById(R.id.slide_share);
        TextView web_url = (TextView) popupView.findViewById(R.id.web_url);

        web_url.setText(url);

        slide_whatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // NEW_DOCUMENT with MULTIPLE_TASK starts a separate task on every click, even for
                // a URL already open. The popup is not dismissed.
                Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(intent);


            }
        });

        slide_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // This item copies the link to the clipboard under the app's label.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Indi Browser", url);
                clipboard.setPrimaryClip(clip);
                mypopupWindow.dismiss();
                Toast.makeText(context, "URL Copy" + "  ", Toast.LENGTH_SHORT).show();


            }
        });
        slide_bookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Into the bookmarks that the Bookmarks screen lists, with the link as its title;
                // the id follows the page menu's rule, count plus one.
                BookMarkeData db = new BookMarkeData(context);
                db.insertHistory(url, String.valueOf(db.getAllHistory().size() + 1), url);
                mypopupWindow.dismiss();
            }
        });


        slide_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Indi Browser");
                context.startActivity(Intent.createChooser(sendIntent, "Share Indi Browser"));

                mypopupWindow.dismiss();
            }
        });

        mypopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mypopupWindow.setElevation(20f);

        show(anchorView);


    }

    public static void show(View anchorView) {
        // Centered in the window that anchorView belongs to, regardless of where the view sits.
        mypopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);


    }


}
