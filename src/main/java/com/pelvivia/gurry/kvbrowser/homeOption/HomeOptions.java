/*
 * Builds and shows the home screen's popup menu from the option_menu layout, with one click
 * handler per item. Each handler opens a screen, intent or fragment and then dismisses the popup;
 * the help item does not dismiss it. The popup and the context are kept in static fields, so the
 * handlers and show() read whatever the most recent OptionMenu call stored. show() needs
 * mypopupWindow to be built first, and OptionMenu does that just before calling it.
 */
package com.pelvivia.gurry.kvbrowser.homeOption;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.frangments.clickOnSlide;
import com.pelvivia.gurry.kvbrowser.language.SetLanguage;
import com.pelvivia.gurry.kvbrowser.setings.SetingsOption;
import com.pelvivia.gurry.kvbrowser.short_sites.frangments.AddShortCut;

public class HomeOptions {
    /**
     * Shared by every click handler and by show(). OptionMenu replaces it on each call, so only
     * the most recently built popup can be dismissed from here.
     */
    public static PopupWindow mypopupWindow;
    public static Context context;

    /**String array for permissions to check.**/
    private static final String[] PERMISSIONS = new String [] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String MANAGE_EXTERNAL_STORAGE_PERMISSION = "android:manage_external_storage";

    /**Method to build and show the home option pop up menu.**/
    public static void OptionMenu(Context mContext, View menuButton, String SCRIPT, FragmentManager fragmentManager, DefaultBrowser defaultBrowser) {
        // Handlers read this static field at click time, not at build time. A later OptionMenu
        // call with another context changes what earlier handlers use.
        context=mContext;
        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.option_menu, null);
        TextView help = customView.findViewById(R.id.help);
        TextView download=customView.findViewById(R.id.slide_download);
        TextView history=customView.findViewById(R.id.slide_history);
        TextView bookmark=customView.findViewById(R.id.slide_bookmark);
        TextView about=customView.findViewById(R.id.slide_about);
        TextView share=customView.findViewById(R.id.slide_share);
        TextView rating=customView.findViewById(R.id.slide_rating);
        TextView whatsapp=customView.findViewById(R.id.slide_whatsapp);
        TextView defalt=customView.findViewById(R.id.defalt);
        TextView shortCutMenu=customView.findViewById(R.id.addShortcutMenu);
        TextView setings=customView.findViewById(R.id.setings);
        LinearLayout appLangLayout=customView.findViewById(R.id.applang_layout);
        TextView lang_setings=customView.findViewById(R.id.lang_setings);
        // The label is the "language" and "settings" strings joined with a single space.
        lang_setings.setText(context.getResources().getString(R.string.language) +" "+context.getResources().getString(R.string.action_settings));
        appLangLayout.setVisibility(View.VISIBLE);
        // The default-browser item is shown only on API 29 (Q) and above and is removed from
        // layout below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            defalt.setVisibility(View.VISIBLE);
        }else {
            defalt.setVisibility(View.GONE);
        }
        shortCutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds AddShortCut on top of R.id.content under the tag "shortcutWindow". Because
                // it is put on the back stack under the same name, Back removes it again.
                fragmentManager.beginTransaction().add(R.id.content,new
                        AddShortCut(),"shortcutWindow").addToBackStack("shortcutWindow").commit();
                // This cannot be null on a click: the popup is built and shown only after every
                // handler is attached.
                mypopupWindow.dismiss();

            }
        });

        defalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What "default" means is left to the caller's DefaultBrowser implementation.
                defaultBrowser.setDefalt();
                mypopupWindow.dismiss();
            }

        });




        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email="help@mail.example";
                // Builds a mailto: URI from the address. ACTION_SENDTO with that URI lets only
                // email apps answer.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",email, null));
                emailIntent .putExtra(Intent.EXTRA_SUBJECT, "Help and Feedback");
                emailIntent .putExtra(Intent.EXTRA_TEXT, "");

                // The chooser lets the user pick a mail app each time. The popup stays open here,
                // unlike with the other items.
                context.startActivity(Intent.createChooser( emailIntent , "Choose an Email client :"));
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openWhatsapp(context,fragmentManager);
                mypopupWindow.dismiss();
            }
        });

        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openRating(context);
                mypopupWindow.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openShare(context);
                mypopupWindow.dismiss();
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openAbout(context);
                mypopupWindow.dismiss();
            }
        });

        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openBookmark(context);
                mypopupWindow.dismiss();

            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openDownloaddirectry(context);
                mypopupWindow.dismiss();
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnSlide.openHistory(context);
                mypopupWindow.dismiss();
            }
        });
        setings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings item and the language item below both open their screens from the
                // stored static context.
                context.startActivity(new Intent(context,SetingsOption.class));
                mypopupWindow.dismiss();

            }
        });
        lang_setings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,SetLanguage.class);
                // The "type" extra is set to "h" for SetLanguage.
                intent.putExtra("type","h");
                context.startActivity(intent);
                mypopupWindow.dismiss();

            }
        });

        // Passing true makes the popup focusable when it is constructed, so it takes key events
        // such as Back.
        mypopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        // A background drawable is set so outside touches and Back can dismiss the popup on older
        // API levels.
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mypopupWindow.setElevation(20);
        show(menuButton);

    }

    /**Method to show pop up menu.**/
    public static void show(View v) {
        // Anchors the popup below the view, shifted 153 pixels left of the anchor's left edge,
        // with no vertical offset.
        mypopupWindow.showAsDropDown(v,-153,0);
    }


}
