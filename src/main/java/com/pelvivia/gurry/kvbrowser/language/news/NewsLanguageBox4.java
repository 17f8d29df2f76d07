/*
 * Dialog that reuses the activity_set_language layout to show the languages from
 * language_change.json, with the stored news language tinted as selected. NewsBoxAdaptor reports a
 * tapped row to this dialog through SlectLanguage. getLanguage then saves the code as the news
 * language, passes it to the owning activity through SlectNewsLanguage and dismisses the dialog.
 * The activity that opens it must implement SlectNewsLanguage.
 */
package com.pelvivia.gurry.kvbrowser.language.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.language.SlectLanguage;
import com.pelvivia.gurry.kvbrowser.language.modle.LanguageData;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class NewsLanguageBox4 extends Dialog implements SlectLanguage {

    public Activity activity;
    public Dialog dialog;
    String languiage_code = "en";
    SlectNewsLanguage slectNewsLanguage;

    RecyclerView language_list;
    NewsBoxAdaptor adaptor;

    public NewsLanguageBox4(Activity activity, String file_base64) {
        super(activity);
        // Any activity that does not implement SlectNewsLanguage makes this cast throw a
        // ClassCastException when the dialog is constructed.
        this.slectNewsLanguage = (SlectNewsLanguage) activity;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Of the views in the shared layout, only the language list is set up here.
        setContentView(R.layout.activity_set_language);
        // Tapping outside closes the dialog without saving, so the stored news language stays as
        // it was.
        setCanceledOnTouchOutside(true);

        language_list = findViewById(R.id.language_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        language_list.setLayoutManager(linearLayoutManager);

        getList();


    }


    public void getList() {
        String jsonresponse = getJsonFromAssets(activity, "language_change.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<LanguageData> element type so Gson
        // builds LanguageData objects.
        Type token = new TypeToken<List<LanguageData>>() {
        }.getType();
        List<LanguageData> list = gson.fromJson(jsonresponse, token);
        // The selection is read from the stored news language, so reopening the dialog marks the
        // code saved last time.
        adaptor = new NewsBoxAdaptor(activity, list, PerManager.getNewsLanuage(activity), this);
        language_list.setAdapter(adaptor);

    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, and returns
     * null on an IOException.
     */
    public String getJsonFromAssets(Context context, String fileName) {
        String jsonString;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            is.close();
            jsonString = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return jsonString;
    }

    @Override
    public void getLanguage(String languiage_code) {
        // The code is saved before the activity is told about it, and then the dialog closes, so a
        // single tap both commits the choice and ends the dialog.
        PerManager.saveNewsLanguage(languiage_code,activity);
        slectNewsLanguage.newsLanguage(languiage_code);
        dismiss();
    }
}
