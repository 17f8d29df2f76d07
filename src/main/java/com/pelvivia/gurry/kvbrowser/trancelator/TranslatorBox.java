/*
 * A dialog that shows a piece of text and its translation into a language picked from a spinner.
 * onCreate loads the language list from the language.json asset into dataList, binds it to the
 * spinner through TrSpinerAdaptor, and requests a translation into the device language through
 * TrClint. Each spinner selection sends a new request for the chosen code, and the asynchronous
 * callback writes the first result into tr_translateText. Opening the dialog also replaces the
 * clipboard contents with an empty text clip.
 */
package com.pelvivia.gurry.kvbrowser.trancelator;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.trancelator.TrModle.TeanslateResponse;
import com.pelvivia.gurry.kvbrowser.trancelator.TrModle.TranslateText;
import com.pelvivia.gurry.kvbrowser.trancelator.tr_network.TrClint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranslatorBox extends Dialog implements AdapterView.OnItemSelectedListener {
    /**
     * Because the field is static, it points at the spinner of the most recently created box.
     */
    public static Spinner spCompany;
    ArrayList<HashMap<String,String>> dataList = new ArrayList<>();
    public Activity activity;
    public Dialog d;
    public Button yes, no;

    public TextView tr_cancle,tr_detect;
    public TextView tr_translateText;
    String languageCode;
    String text;
    HashMap<String,String>languageEntry ;

    public TranslatorBox(Activity activity,String text) {
        super(activity);
        this.activity = activity;
        this.text=text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trsnclate);
        this.setCanceledOnTouchOutside(false);
        // The adapter below keeps a reference to dataList, so the list is filled first.
        getArry();
        tr_translateText =findViewById(R.id.tr_translateText);
        tr_cancle =findViewById(R.id.tr_cancle);
        tr_detect =findViewById(R.id.tr_detect);
        spCompany =findViewById(R.id.spCompany);
        tr_detect.setText(text);
        TrSpinerAdaptor trSpinerAdaptor =new TrSpinerAdaptor(activity,dataList,"box");
        spCompany.setAdapter(trSpinerAdaptor);
        spCompany.setOnItemSelectedListener(this);
        // The first request uses the device language code, such as "en", not the spinner's
        // selection.
        languageCode= Locale.getDefault().getLanguage();
        getText(languageCode,text);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip becomes an empty plain-text clip labelled "text".
        ClipData clip = ClipData.newPlainText("text", "");
        clipboard.setPrimaryClip(clip);
        tr_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismis();
            }
        });

    }
    public void getText(String language,String text){
        // The request sends the key, the text given to the constructor and the target code; the
        // text parameter is not read. enqueue returns at once and the answer arrives later through
        // the callback.
        TrClint.getClient().getText("YOUR_API_KEY",this.text,language).enqueue(new Callback<TeanslateResponse>() {
            @Override
            public void onResponse(Call<TeanslateResponse> call, Response<TeanslateResponse> response) {
                // Only the first translation is shown. An empty list, an error answer (which has
                // no body), or a failure, leaves the previous text in place.
                if (!response.isSuccessful()) {
                    return;
                }
                List<TranslateText> translations =response.body().data.translations;
                if (translations.size()> 0){
                    tr_translateText.setText(translations.get(0).translatedText.toString());
                }
            }
            @Override
            public void onFailure(Call<TeanslateResponse> call, Throwable t) {

            }
        });
    }
    public void getArry(){
        try {
            InputStream is =activity.getAssets().open("language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The asset is decoded as UTF-8 and parsed as a JSON array of objects. Each object
            // needs string fields code, name and nativeName. A missing field throws JSONException,
            // which ends the loop and keeps the entries already added.
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject languageObject = jsonArray.getJSONObject(i);
                // A new map for each entry keeps the list elements distinct; the field ends up
                // holding the last entry.
                languageEntry = new HashMap<>();
                languageEntry.put("code", languageObject.getString("code"));
                languageEntry.put("name", languageObject.getString("name"));
                languageEntry.put("nativeName", languageObject.getString("nativeName"));

                dataList.add(languageEntry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void dismis(){
        this.dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
         // Spinner positions match dataList indexes because the adapter reads the same list, so
         // position 2 sends the code of dataList.get(2).
         getText(dataList.get(position).get("code").toString(),text);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
