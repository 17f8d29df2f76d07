/*
 * Lets the user pick the app language in a dialog and saves the choice. onCreate reads the stored
 * code through PerManager and checks the matching radio button. As the user changes the selection,
 * the chosen code is kept in languiage_code. The submit view saves that code and hands it to
 * PerManager.switchLocal with MainActivity as the target, while the skip view only closes the
 * dialog. setLang is a separate route that applies languiage_code to the activity's resources
 * itself.
 */
package com.pelvivia.gurry.kvbrowser.hindiLanguage.app_dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivia.gurry.kvbrowser.MainActivity;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.util.Locale;

public class AppLanguage extends Dialog {

    public Activity activity;
    public Dialog d;

    RadioButton lang_default, lang_english, lang_hindi, lang_telgu;
    private RadioGroup radioGroup;
    public TextView yes, no;
    /**
     * Two-letter code of the current choice, loaded from storage in onCreate and replaced on each
     * radio change, so onCreate must have run before submit or setLang reads it.
     */
    String languiage_code;
    PerManager perManager;

    public AppLanguage(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_language);
        perManager = new PerManager(activity);
        lang_english = (RadioButton) findViewById(R.id.lang_english);
        lang_hindi = (RadioButton) findViewById(R.id.lang_hindi);
        lang_telgu = (RadioButton) findViewById(R.id.lang_telgu);
        lang_default = (RadioButton) findViewById(R.id.lang_default);

        yes = (TextView) findViewById(R.id.lang_submit);
        no = (TextView) findViewById(R.id.lang_skip);
        languiage_code = PerManager.getLanuage();
        radioGroup = (RadioGroup) findViewById(R.id.lang_radioGroup);
        Log.w("app language", ">>>>>>>>>>>>>>>>>>>>>>>" + languiage_code);
        // A stored code other than "en", "hi" or "te", including an empty one, checks the default
        // button.
        if (languiage_code.equals("en")) {
            lang_english.setChecked(true);
        } else if (languiage_code.equals("hi")) {

            lang_hindi.setChecked(true);
        } else if (languiage_code.equals("te")) {
            lang_telgu.setChecked(true);
        } else {
            lang_default.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                // checkedId is -1 when the group is cleared, and the code is then left unchanged.
                if (null != rb && checkedId > -1) {
                    // The code is chosen by comparing the button's shown text with fixed labels,
                    // so a label changed in the layout falls through to the device-language
                    // branch.
                    if (rb.getText().toString().equals("Hindi (हिन्दी)")) {
                        languiage_code = "hi";
                    } else if (rb.getText().toString().equals("Telugu (తెలుగు)")) {
                        languiage_code = "te";
                    } else if (rb.getText().toString().equals("English")) {
                        languiage_code = "en";
                    } else {
                        // The default button and any unmatched label take the language of the JVM
                        // default locale, for example "en" when that locale is English; this can
                        // be an empty string, which submit rejects.
                        languiage_code = Locale.getDefault().getLanguage();
                    }
                }
            }
        });


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(languiage_code)) {
                    Toast.makeText(activity, "Please Choose language ", Toast.LENGTH_SHORT).show();
                } else {
                    PerManager.setFirst(true);
                    PerManager.saveLanguage(languiage_code);
                    PerManager.SetLanguage(true);
                    PerManager.skeepLanguage(false);
                    dismiss();
                    PerManager.switchLocal(activity, languiage_code, activity, MainActivity.class);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setLang() {
        // Does nothing for an empty code; otherwise sets the JVM default locale and the resources'
        // configuration to the code, then starts MainActivity and finishes the current activity.
        if (!languiage_code.equalsIgnoreCase("")) {
            Resources res = activity.getResources();
            // Change locale settings in the app.
            Locale locale = new Locale(languiage_code);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            dismiss();
            activity.finish();
        }
    }
}
