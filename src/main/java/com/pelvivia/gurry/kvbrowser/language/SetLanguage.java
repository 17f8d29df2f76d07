/*
 * Activity that lets the user pick a language from a list in language_change.json and then saves
 * it according to the "type" intent extra. With "s" it saves the app language, sets flags and
 * opens HomeScreen. With "ns" it saves the news language, broadcasts it locally and closes. Any
 * other value saves the app language and restarts into MainActivity. The current choice is kept in
 * languiage_code, which starts from PerManager and is then changed by the radio group or by list
 * taps through getLanguage.
 */
package com.pelvivia.gurry.kvbrowser.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivia.gurry.kvbrowser.HomeScreen;
import com.pelvivia.gurry.kvbrowser.MainActivity;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.language.modle.LanguageData;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class SetLanguage extends BaseActivity  implements SlectLanguage {

    FloatingActionButton lang_submit;
    /**
     * This default is replaced in onCreate by the stored app or news language.
     */
    String languiage_code = "en";

    LanguageAdaptor adaptor;
    boolean isDfalt;
    TextView lang_skip;
    RecyclerView language_list;

    PerManager perManager;

    private RadioGroup radioGroup;


    String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_language);

        type = getIntent().getStringExtra("type");

        perManager = new PerManager(this);
        lang_submit = findViewById(R.id.lang_submit);
        lang_skip = findViewById(R.id.lang_skip);
        radioGroup = findViewById(R.id.lang_radioGroup);



        language_list = findViewById(R.id.language_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        language_list.setLayoutManager(linearLayoutManager);

        // "ns" edits the news language, so it starts from the stored news setting; every other
        // type starts from the app language.
        if (type.equals("ns")){
            languiage_code = PerManager.getNewsLanuage(this);
        }else {
            languiage_code = PerManager.getLanuage();
        }

       // Each radio button is mapped to a code by exact text match, native script included; for
       // example, checking "Telugu (తెలుగు)" gives "te". This path does not call adaptor.filter,
       // so the list's check marks stay as they were.
       radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                RadioButton checked_rb = (RadioButton) radioGroup.findViewById(checkedId);
                // checkedId is -1 when the group is cleared, and the code is then left unchanged.
                if (checked_rb != null && checkedId > -1) {

                    if (checked_rb.getText().toString().equals("Hindi (हिन्दी)")){
                        languiage_code = "hi";
                    }else if (checked_rb.getText().toString().equals("Telugu (తెలుగు)")){
                        languiage_code = "te";
                    }else if (checked_rb.getText().toString().equals("English")){
                        languiage_code = "en";
                    }else {
                        // Text that matches none of the options falls back to the device's system
                        // locale language, not the app's own configuration.
                        languiage_code = Resources.getSystem().getConfiguration().locale.getLanguage();
                    }

                }
            }
        });

        lang_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                                    // TextUtils.isEmpty covers both null and "", so a null code
                                    // from either source shows the prompt.
                                    if (TextUtils.isEmpty(languiage_code)){
                                        Toast.makeText(SetLanguage.this, "Please Choose language ", Toast.LENGTH_SHORT).show();
                                    }else {
                                        // Only "s" also sets the skip flag and goes on to
                                        // HomeScreen; "ns" keeps the app language as it was.
                                        if (type.equals("s")) {
                                            PerManager.setFirst(true);
                                            PerManager.saveLanguage(languiage_code);
                                            PerManager.SetLanguage(true);
                                            PerManager.skeepLanguage(true);
                                            Intent intent = new Intent(SetLanguage.this, HomeScreen.class);
                                            startActivity(intent);
                                            finish();
                                        } else if (type.equals("ns")){
                                            PerManager.setFirst(true);
                                            PerManager.saveNewsLanguage(languiage_code,SetLanguage.this);
                                            // Listeners for this action receive the chosen code in
                                            // the "lang" extra.
                                            Intent intent = new Intent("custom-action-newslanguage-broadcast");
                                            intent.putExtra("lang",languiage_code);
                                            LocalBroadcastManager.getInstance(SetLanguage.this).sendBroadcast(intent);
                                            finish();
                                        }else {
                                            PerManager.setFirst(true);
                                            PerManager.saveLanguage(languiage_code);
                                            PerManager.SetLanguage(true);
                                            Intent intent = new Intent(SetLanguage.this, MainActivity.class);
                                            startActivity(intent);
                                            // finishAffinity closes every activity in the task, so
                                            // MainActivity starts on its own with the new app
                                            // language.
                                            finishAffinity();
                                        }
                                    }

            }
        });

        // Skip saves no language: "s" still marks first run and skipped and moves on to
        // HomeScreen, and any other type just closes.
        lang_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("language type ", ">> "+type);
                if (type.equals("s")){
                    PerManager.setFirst(true);
                    Log.e("Skip ", "Skip in if");
                    PerManager.skeepLanguage(true);
                    Intent intent = new Intent(SetLanguage.this, HomeScreen.class);
                    startActivity(intent);
                    finish();
                }else {
                    Log.e("Skip ", "Skip in else");
                    finish();
                }


            }
        });
        // Called last because it needs both language_list and the loaded languiage_code, and it
        // creates the adaptor that getLanguage uses.
        getList();
    }


    public void getList() {
        String jsonresponse = getJsonFromAssets(getApplicationContext(), "language_change.json");
        Log.e("data", jsonresponse);
        Gson gson = new Gson();
        // A TypeToken is needed because List<LanguageData> loses its element type at runtime, so
        // Gson could not know what to build.
        Type token = new TypeToken<List<LanguageData>>() {}.getType();
        List<LanguageData> list = gson.fromJson(jsonresponse, token);
        adaptor = new LanguageAdaptor(this, list,languiage_code);
        language_list.setAdapter(adaptor);

    }


    /**
     * Reads a whole asset into a String, or returns null if opening or reading fails.
     */
    public String getJsonFromAssets(Context context, String fileName) {
        String jsonString;
        try {
            InputStream is = context.getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8 so native-script names come through intact.
            jsonString = new String(buffer, "UTF-8");


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return jsonString;
    }


    /**
     * Called by LanguageAdaptor on a tap; it stores the code for submit and makes the list move
     * its check mark to the tapped row.
     */
    @Override
    public void getLanguage(String languiage_code) {
        this.languiage_code = languiage_code;
        adaptor.filter(languiage_code);

        Log.e("Slect language",">>>>>>>>>" + this.languiage_code);
    }


}
