/*
 * Settings screen that loads its switches and search-engine icon from the "IndiBrowser" shared
 * preferences on start, then writes each change back as the user acts. Private, dark and tube
 * modes are stored through the SharedPreferences helpers in this class, while the ad switch goes
 * through PerManager's static isAd and setAd. The three delete actions each show the delete_dilog
 * layout and act only on its delete button. The engine picker, SearchOption, reports the choice to
 * searchTage. Turning tube mode on without overlay permission detours through a system page, and
 * onActivityResult then settles the stored value.
 */
package com.pelvivia.gurry.kvbrowser.setings;

import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pelvivia.gurry.kvbrowser.HomeScreen;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.block_site.BlockSiteScreen;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.scritCod.SctitCodeBox;
import com.pelvivia.gurry.kvbrowser.search.SearchOption;
import com.pelvivia.gurry.kvbrowser.search.UpdateSearch;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.HistoryData;

public class SetingsOption extends BaseActivity implements UpdateSearch {
    /**
     * Name of the preferences file that every helper here reads and writes; the String constants
     * below are keys inside it.
     */
    public static final String MyPREFERENCES = "IndiBrowser";
    public static final String PrivateMode = "privetmode";
    public static final String Phone = "phoneKey";
    public static final String Email = "emailKey";
    /**
     * Holds a tag such as "google", "yx", "petal", "bing" or "duck"; any other value shows the
     * "indi" icon.
     */
    public static final String  Search = "search";
    public static final String  DarkMode = "darkmode";
    public static final String Tube ="tubemode";

    SharedPreferences sharedpreferences;
    TextView delete_history, delete_bookmark,block_site,edit_ShortcutMenu;
    ImageButton back;
    SwitchCompat privetmode_Button;
    TextView search_option;
    TextView search_history;
    TextView app_vrzon;
    AddHistory addHistory;
    LinearLayout darkmode_layout;
    ImageView searchoption_img;
    SwitchCompat tube_Button;

    SwitchCompat adBlock_Button;
    TextView  secretCode;
    SwitchCompat darkmode_Button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setings_option);
        // A banner is created, placed in banner_container, and only then asked to load; its
        // listener acts only on errors, which it logs.
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
        @Override
         public void onAdLoaded(Ad ad) {

        }
        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("Facebook Error",""+adError.getErrorMessage());
        }
        @Override
        public void onAdClicked(Ad ad) {
        }

             @Override
             public void onLoggingImpression(Ad ad) {
}
};

// Request an ad
         adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        addHistory  = new AddHistory(this);
        // A PerManager is constructed before the first PerManager.isAd read below; the instance
        // itself is not kept.
        new PerManager(this);

        delete_history = (TextView)  findViewById(R.id.delete_history);
        delete_bookmark = (TextView)  findViewById(R.id.delete_bookmark);
        block_site = (TextView)  findViewById(R.id.block_site);
        edit_ShortcutMenu=findViewById(R.id.edit_ShortcutMenu);
        privetmode_Button = (SwitchCompat) findViewById(R.id.privetmode_Button);
        tube_Button=findViewById(R.id.tube_Button);
        darkmode_Button = (SwitchCompat) findViewById(R.id.darkmode_Button);
        search_history = (TextView)  findViewById(R.id.search_history);
        // Labels are built from two string resources joined by one space, such as the delete text,
        // a space, and the bookmark text.
        delete_bookmark.setText(getString(R.string.delete)+" "+getString(R.string.bookmark));
        edit_ShortcutMenu.setText(getString(R.string.edit)+" "+getString(R.string.shortcut));
        delete_history.setText(getString(R.string.delete)+" "+getString(R.string.history));

        search_history.setText(getString(R.string.searchhint)+" "+getString(R.string.history));


        darkmode_layout = (LinearLayout)findViewById(R.id.darkmode_layout);

        searchoption_img = (ImageView) findViewById(R.id.searchoption_img);
        search_option = (TextView)  findViewById(R.id.search_option);

        adBlock_Button=(SwitchCompat)findViewById(R.id.adBlock_Button);
        app_vrzon=findViewById(R.id.app_vrzon);
        secretCode=findViewById(R.id.secretCode);

        // All initial states are set before any listener is attached further down, so these
        // setChecked calls save nothing and open no permission page.
        if(PerManager.isAd()){
            adBlock_Button.setChecked(true);
        }
        else {
            adBlock_Button.setChecked(false);
        }


        if(getTubetMode()){
            tube_Button.setChecked(true);
        }
        else {
            tube_Button.setChecked(false);
        }

        if(getPrivetMode()){
            privetmode_Button.setChecked(true);

        }
        else {
            privetmode_Button.setChecked(false);
        }
        if(getDarkMode()  ){
            darkmode_Button.setChecked(true);
        }
        else {
            darkmode_Button.setChecked(false);
        }
        // Stored tag to icon mapping, the same as in searchTage. For example, a stored "duck"
        // fails the four earlier comparisons and shows the duckduckgo icon with tag "duck". With
        // nothing stored, getSearchMode returns "google".
        if(getSearchMode().equals("google")){
            searchoption_img.setImageResource(R.drawable.google_op);
            searchoption_img.setTag("google");

        }
        else if(getSearchMode().equals("yx")){
            searchoption_img.setImageResource(R.drawable.yendexsearch_op);
            searchoption_img.setTag("yx");

        }
        else if(getSearchMode().equals("petal")){
            searchoption_img.setImageResource(R.drawable.petal_op);
            searchoption_img.setTag("petal");

        }

        else if(getSearchMode().equals("bing")){
            searchoption_img.setImageResource(R.drawable.bing_18icon);
            searchoption_img.setTag("bing");

        }

        else if(getSearchMode().equals("duck")){
            searchoption_img.setImageResource(R.drawable.duckduckgo_18_icon);
            searchoption_img.setTag("duck");

        }
        else {
            searchoption_img.setImageResource(R.drawable.indibrowser_op);
            searchoption_img.setTag("indi");

        }



        secretCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCodeBox();
            }
        });

        search_history.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                deleteSearch();

            }


        });

        // One SearchOption is made and reused for every tap; the chosen engine comes back to this
        // activity through searchTage.
        SearchOption searchOption = new SearchOption();
        search_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchOption.searchTag(SetingsOption.this,SetingsOption.this, search_option);
            }
        });



        block_site.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                startActivity(new Intent(SetingsOption.this, BlockSiteScreen.class));

            }


        });


        delete_bookmark.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                deleteBookmark();
            }


        });


        delete_history.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                deleteHistory();
            }


        });




        // The private-mode flag is written immediately on each change, with no other side effect
        // here.
        privetmode_Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {

                if (isChecked == true){
                    saveMode(true);

                }
                else  if (isChecked == false){

                    saveMode(false);

                }



            }
        });

        // Saves the flag and then sets night mode on this activity's own delegate, so the new
        // theme applies to this screen at once.
        darkmode_Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {

                if (isChecked == true){


                    saveDarkMode(true);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                else  if (isChecked == false){


                    saveDarkMode(false);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        });

        // Without overlay permission, turning the toggle on opens the system settings page and saves
        // nothing. The stored value is settled in onActivityResult under request code 2084.
        tube_Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
                // The permission check is made only when turning on; turning off always goes to
                // the else branch and stores false.
                if (isChecked && !Settings.canDrawOverlays(SetingsOption.this)) {
                    Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    // 2084 is the request code that onActivityResult matches to handle the return
                    // from the overlay settings page.
                    startActivityForResult(myIntent,2084);

                }
                else {
                    if (isChecked == true) {

                        saveTubemode(true);
                        // Each successful switch-on sends the home-screen shortcut broadcast
                        // again.
                        addShourcut();
                     }
                    else if (isChecked == false) {

                        saveTubemode(false);

                    }
                }


            }
        });

        // The ad flag is stored only through PerManager, not in this screen's preferences file.
        adBlock_Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {

                if (isChecked == true) {

                    saveAd(true);

                }

                else if (isChecked == false) {

                    saveAd(false);

                }
            }
        });
        // Runs after app_vrzon has been found above.
        setVirzon();

    }


    public void backSeting(View view) {
        finish();
    }

    /**
     * commit writes to disk synchronously and returns whether it succeeded; that result is ignored
     * here and in the other save helpers.
     */
    public void saveMode(boolean privateMode) {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(PrivateMode, privateMode);
        editor.commit();


    }
    /**
     * Delegates storage to PerManager's static setter, the same place that onCreate reads through
     * isAd.
     */
    public void saveAd(boolean ad) {
      PerManager.setAd(ad);

    }


    public void openCodeBox() {

        SctitCodeBox   codeBox = new SctitCodeBox(this);
        codeBox.show();
    }

    /**
     * Stores the tube flag under Tube; getTubetMode reads it back with false as the default.
     */
    public void saveTubemode(boolean tubemode) {

        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Tube, tubemode);
        editor.commit();

    }


    /**
     * Called by searchTage before the icon changes, so the stored tag and the shown icon match.
     */
    public void saveSearchMode(String search) {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Search, search);
        editor.commit();


    }
    /**
     * Returns "google" when no engine has been stored yet, which is why a first launch shows the
     * google icon.
     */
    public String getSearchMode() {

        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Search, "google");

    }

    public void saveDarkMode(boolean dark) {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(DarkMode, dark);
        editor.commit();


    }

    public void saveIsSearch(boolean issearch) {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(DarkMode, issearch);
        editor.commit();


    }
    public boolean isSearch() {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        return sharedpreferences.getBoolean(DarkMode, false);
    }

    /**
     * Returns false when the key has never been written.
     */
    public boolean getDarkMode() {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);



        return sharedpreferences.getBoolean(DarkMode, false);
    }


    /**
     * The dialog is created before the listeners are set because both buttons dismiss that same
     * instance. Delete clears through AddHistory's static deleteAll; cancel only closes the
     * dialog.
     */
    public void deleteHistory(){

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.delete_dilog, null);
        alertDialogBuilderUserInput.setView(dialogView);
        Button delete = (Button) dialogView.findViewById(R.id.delete);
        Button cancle = (Button) dialogView.findViewById(R.id.cancle);
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddHistory.deleteAll();
                alertDialogAndroid.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        alertDialogAndroid.show();


    }
    /**
     * Same dialog flow as deleteHistory, but the delete button clears the BookMarkeData store.
     */
    public void deleteBookmark(){
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.delete_dilog, null);
        alertDialogBuilderUserInput.setView(dialogView);
        TextView delete = (TextView) dialogView.findViewById(R.id.delete);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every bookmark the Bookmarks screen lists.
                new BookMarkeData(SetingsOption.this).deleteAllhistory();



                // The dialog closes after the delete call returns.
                alertDialogAndroid.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        alertDialogAndroid.show();


    }
    /**
     * Returns false when the key has never been written, so private mode starts off.
     */
    public boolean getPrivetMode() {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);



        return sharedpreferences.getBoolean(PrivateMode, false);
    }

    /**
     * Opens EditShorcut, where the stored shortcuts are listed and each can be edited.
     */
    public void EditShotcut(View view) {
        startActivity(new Intent(SetingsOption.this, EditShorcut.class));
    }

    public boolean getTubetMode() {


        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Tube, false);
    }

    /**
     * Same dialog flow as deleteHistory, acting on HistoryData.
     */
    public void deleteSearch(){
        AlertDialog.Builder alertDialogBuilderUserInput = new  AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.delete_dilog, null);
        alertDialogBuilderUserInput.setView(dialogView);
        TextView delete = (TextView) dialogView.findViewById(R.id.delete);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryData db  = new HistoryData(SetingsOption.this);
                // The delete is called only when at least one row exists; with zero rows the
                // dialog simply closes.
                if (db.getAllHistory().size()!=0){
                    db.deleteAllhistory();
                }

                alertDialogAndroid.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        alertDialogAndroid.show();

    }


    /**
     * Only the exact string "in" hides the dark-mode row; every other value shows it.
     */
    public void hideDarkmose(String in) {

        if (in.equals("in")){
            darkmode_layout.setVisibility(View.GONE);
        }
        else {
            darkmode_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the engine chosen in SearchOption, saves it first, then updates the icon and tag
     * with the same mapping used in onCreate. An unknown tag falls through to the "indi" icon, but
     * the unknown tag itself is what gets saved.
     */
    @Override
    public void searchTage(String tag) {
        saveSearchMode(tag);
        if(tag.equals("google")){
            searchoption_img.setImageResource(R.drawable.google_op);
            searchoption_img.setTag("google");

        }
        else if(tag.equals("yx")){
            searchoption_img.setImageResource(R.drawable.yendexsearch_op);
            searchoption_img.setTag("yx");

        }
        else if(tag.equals("petal")){
            searchoption_img.setImageResource(R.drawable.petal_op);
            searchoption_img.setTag("petal");

        }

        else if(tag.equals("bing")){
            searchoption_img.setImageResource(R.drawable.bing_18icon);
            searchoption_img.setTag("bing");

        }

        else if(tag.equals("duck")){
            searchoption_img.setImageResource(R.drawable.duckduckgo_18_icon);
            searchoption_img.setTag("duck");

        }
        else {
            searchoption_img.setImageResource(R.drawable.indibrowser_op);
            searchoption_img.setTag("indi");

        }



    }

    /**
     * Builds a launch intent for HomeScreen carrying the extra "tube" = "playTube", then wraps it
     * with a name and icon in the launcher's INSTALL_SHORTCUT broadcast.
     */
    private void addShourcut() {
        Intent shortcutIntent = new Intent(getApplicationContext(), HomeScreen.class);
        shortcutIntent.putExtra("tube","playTube");
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.youtube));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                        R.drawable.shorttube));
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra(getResources().getString(R.string.youtube), false);
        getApplicationContext().sendBroadcast(addIntent);

    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires. The result only produces a toast.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Toast.makeText(this, "Role is granted" , Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Role is not granted" , Toast.LENGTH_LONG).show();
                        }
                    }
            );

    /**
     * On Android Q and later, asks the system to make this app the browser role holder; on older
     * versions the tap does nothing.
     */
    public void setDifalt(View view) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER);
                resultLauncher.launch(intent);
            }

    }

    /**
     * Writes a fixed label into app_vrzon, not a value read from the package.
     */
    public void setVirzon() {
        app_vrzon.setText("V.15.08.24");
    }

    /**
     * For 2084, the actual overlay permission is checked rather than resultCode. If it was
     * granted, the switch is normally still on, so setChecked(true) fires no listener and the flag
     * is saved here; addShourcut is not called on this path. If it was refused, setChecked(false)
     * changes state, so the listener also stores false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==2084){
            if (Settings.canDrawOverlays(this)) {
                tube_Button.setChecked(true);
                saveTubemode(true);

            }
            else {
                tube_Button.setChecked(false);
                saveTubemode(false);

            }
        }

    }
}
