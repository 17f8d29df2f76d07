package com.pelvivia.gurry.kvbrowser.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.pelvivia.gurry.kvbrowser.PermitionsManager.StoregePermition;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.assistent.Assistent;
import com.pelvivia.gurry.kvbrowser.fireBase.FireBaseSaveData;
import com.pelvivia.gurry.kvbrowser.keyword.KeyWord;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.search.adaptor.SearchAdaptor;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.HistoryData;
import com.pelvivia.gurry.kvbrowser.webview;

import java.util.ArrayList;
import java.util.Collections;

public class SearchRsult extends Fragment implements UpdateSearch, SearchAdaptor.SearchListClick {

    /**
     * Taken from the container in onCreateView, so getPrivetMode, saveMode, getSearchMode and the
     * history helpers can only run after the view is created.
     */
    Context context;
    EditText search;
    ImageButton searchLogo;
    FragmentManager fragmentManager;
    /**
     * Built only in getShortCut and replaced on every reload, so the text watcher always filters
     * through the adapter that holds the current lst.
     */
    SearchAdaptor searchAdaptor;
    /**
     * contycode is kept in the argument bundle too, so a fragment the system recreates reads it back
     * in onCreate. param2 is not used.
     */
    public static SearchRsult newInstance(String contycode, String param2) {
        SearchRsult fragment = new SearchRsult();
        Bundle args = new Bundle();
        args.putString("contycode", contycode);
        fragment.setArguments(args);
        fragment.contycode = contycode;
        return fragment;
    }

    boolean detectKey=true;
    /**
     * Passed on to SearchAdaptor and Assistent, and compared to "ru" when the engine tag is
     * "indi". Because equals is called on it, it must not be null.
     */
    String contycode;
    ImageButton private_search;
    ImageButton public_search, search_menu;
    RecyclerView list;

    LinearLayout privait_view;
    TextView facebook,instagram,youtube;
    ImageButton   microfhone;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Needs the fragment to have been built with newInstance. Without an argument bundle, args
        // is null and this line throws.
        contycode = args.getString("contycode");

    }
    /**
     * Holds history with the order HistoryData returns reversed. addshort prepends to it, and
     * isHas and the text watcher search it.
     */
    ArrayList<ShortModle> lst = new ArrayList<>();
    LinearLayout short_lay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = container.getContext();
        fragmentManager = getFragmentManager();
        View view =inflater.inflate(R.layout.fragment_search_rsult, container, false);
        privait_view = view.findViewById(R.id.privait_view);
        search = view.findViewById(R.id.et_searchResult);
        searchLogo = view.findViewById(R.id.searchLogo);
        private_search = view.findViewById(R.id.private_search);
        public_search = view.findViewById(R.id.public_search);
        search_menu = view.findViewById(R.id.search_menu);
        list = view.findViewById(R.id.list_search);
        microfhone = view.findViewById(R.id.microfhone);
        short_lay = view.findViewById(R.id.ss);
        facebook = view.findViewById(R.id.facebook);
        instagram = view.findViewById(R.id.instagram);
        youtube = view.findViewById(R.id.youtube);

        // An unknown or unrecognised stored engine value falls through to "indi". The tag set here
        // is what every later engine branch tests, while the image only mirrors it.
        searchOption = new SearchOption();
        if (getSearchMode().equals("google")) {
            searchLogo.setImageResource(R.drawable.google_op);
            searchLogo.setTag("google");
        } else if (getSearchMode().equals("yx")) {
            searchLogo.setImageResource(R.drawable.yendexsearch_op);
            searchLogo.setTag("yx");
        } else if (getSearchMode().equals("petal")) {
            searchLogo.setImageResource(R.drawable.petal_op);
            searchLogo.setTag("petal");
        } else if (getSearchMode().equals("bing")) {
            searchLogo.setImageResource(R.drawable.bing_18icon);
            searchLogo.setTag("bing");
        } else if (getSearchMode().equals("duck")) {
            searchLogo.setImageResource(R.drawable.duckduckgo_18_icon);
            searchLogo.setTag("duck");
        } else {
            searchLogo.setImageResource(R.drawable.indibrowser_op);
            searchLogo.setTag("indi");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);



        // Delayed by 100 ms so the field is attached and can take focus before the keyboard is
        // requested.
        view.findViewById(R.id.et_searchResult).postDelayed(new Runnable() {
            @Override
            public void run() {
                search.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

            // Private mode shows privait_view and never loads history, which leaves searchAdaptor
            // unset. Public mode loads the history list. The colour filters mark whichever mode is
            // active.
            if (getPrivetMode()){
                privait_view.setVisibility(View.VISIBLE);
                private_search.setColorFilter(getResources().getColor(R.color.switchTrackActive), PorterDuff.Mode.SRC_IN);
                public_search.setColorFilter(getResources().getColor(R.color.button_tint), PorterDuff.Mode.SRC_IN);
            }else {
                public_search.setColorFilter(context.getResources().getColor(R.color.switchTrackActive), PorterDuff.Mode.SRC_IN);
                private_search.setColorFilter(getResources().getColor(R.color.button_tint), PorterDuff.Mode.SRC_IN);
                getShortCut();
            }


        searchLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SearchOption gets this fragment as its UpdateSearch, and the engine the user
                // picks returns through searchTage.
                searchOption.searchTag(context,SearchRsult.this,searchLogo);

            }
        });


        // Each of the three shortcuts opens a fixed address in webview, passed under the extra key
        // "EXTRA_SESSION_ID", the same key every navigation here uses.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlfacebook = "https://m.facebook.com/";
                context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",urlfacebook));
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlinstagram = "https://www.instagram.com/accounts/login/";
                context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",urlinstagram));
            }
        });
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlyoutube = "https://www.youtube.com/";
                context.startActivity(new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",urlyoutube));
            }
        });


        microfhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission, Assistent is added over R.id.content under back-stack name
                // "search", so the back key returns here. Without it, this tap only asks for the
                // permission and opens nothing.
                if (StoregePermition.checkMicrophonePermition((Activity) context)){
                    fragmentManager.beginTransaction().add(R.id.content, Assistent.newInstance(contycode, "")).addToBackStack("search").commit();
                }else{
                    StoregePermition.AlowMicroPhonePermition((Activity) context);
                }
            }
        });

        search_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed address in webview, the same way the shortcut texts do.
                String fix="https://chat.openai.com/";
                Intent intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID",fix);
                startActivity(intent);

            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchtext = search.getText().toString();
                String query = Uri.encode(searchtext);
                // Only the search action navigates. Text starting with "http://" or "https://" opens
                // as an address.
                // Any other text is appended URL-encoded after the chosen engine's query parameter,
                // so "cats & dogs" becomes the engine's search URL ending in "cats%20%26%20dogs".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    detectKey = true;
                        // "indi" has no engine of its own. contycode "ru" routes the query to one
                        // engine and also sets webview.mySearch to "yx", and every other code
                        // routes it to the other engine. Only the second path records the query
                        // through FireBaseSaveData.
                        if (searchLogo.getTag().equals("indi")) {
                        Intent intent;
                        if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {
                             intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", searchtext);
                            startActivity(intent);
                        }else {
                            if (contycode.equals("ru")) {
                                webview.mySearch="yx";
                                 intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://yandex.com/search/?text="+query);
                                startActivity(intent);
                            }else {
                                 intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://www.google.com/search?q="+query);
                                startActivity(intent);
                                new FireBaseSaveData().setSearchData(searchtext,"", PerManager.getCountry(context),true);
                            }
                        }


                    }else if (searchLogo.getTag().equals("yx")) {
                        if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {
                            Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",searchtext);
                            startActivity(intent);
                        } else {

                            Intent intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://yandex.com/search/?text="+query);
                            startActivity(intent);
                            new FireBaseSaveData().setSearchData(searchtext,"", PerManager.getCountry(context),true);
                        }

                    }else if (searchLogo.getTag().equals("petal")) {
                        if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {
                            Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",searchtext);
                            startActivity(intent);
                        } else {
                            Intent intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://petalsearch.com/search?query="+query);
                            startActivity(intent);
                            new FireBaseSaveData().setSearchData(searchtext,"", PerManager.getCountry(context),true);
                        }

                    }else if (searchLogo.getTag().equals("duck")) {
                        if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {
                            Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",searchtext);
                            startActivity(intent);
                        } else {
                            Intent intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://duckduckgo.com/?q="+query);
                            startActivity(intent);
                            new FireBaseSaveData().setSearchData(searchtext,"", PerManager.getCountry(context),true);
                        }

                    }else if (searchLogo.getTag().equals("bing")) {
                        if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {
                            Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",searchtext);
                            startActivity(intent);
                        } else {
                            Intent intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://www.bing.com/search?q="+query);
                            startActivity(intent);
                            new FireBaseSaveData().setSearchData(searchtext,"", PerManager.getCountry(context),true);
                        }
                    }else {
                        if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {
                            Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",searchtext);
                            startActivity(intent);
                        } else {

                            Intent intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://www.google.com/search?q="+query);
                            startActivity(intent);
                            new FireBaseSaveData().setSearchData(searchtext,"", PerManager.getCountry(context),true);
                        }
                    }

                    // Runs after the activity has been started, so the keyboard stays hidden when
                    // the user comes back to this window.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


                    // Addresses are never stored. A query is stored only if it is new and private
                    // mode is off, and isHas ignores case and outer spaces, so with "Cats" stored,
                    // " cats " is not added again.
                    if (searchtext.startsWith("http://") || searchtext.startsWith("https://")) {

                    }else {
                        if (!isHas(searchtext) && !getPrivetMode()) {
                            addshort(searchtext);

                        }
                    }

                }
                // The root view takes focus so its key listener receives the hardware back key.
                // This runs for every editor action, not only search, and each run replaces the
                // listener.
                view.setFocusableInTouchMode(true);
                view.requestFocus();

                view.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        //check to see if the hardware back button was pressed
                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            detectKey = true;
                            // Removes the fragment directly without popping the back stack.
                            // Returning true stops the key from also reaching the activity.
                            fragmentManager.beginTransaction().remove(SearchRsult.this).commit();
                            // return consumed (i.e. true)
                            return true;
                        }
                        // return not consumed (i.e. false)
                        return false;
                    }
                });
                // Returning true consumes every editor action, including ones other than search.
                return true;
            }
        });


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.w("Searching===========",search.getText().toString());
                // In private mode typing changes nothing in the list or the visible buttons.
                if (!getPrivetMode()) {
                    int length = search.getText().toString().trim().length();
                    // Empty or whitespace-only text restores the full history through the adapter
                    // and brings back the microphone and the shortcut row.
                    if (length == 0) {
                        searchAdaptor.filter(lst);
                        microfhone.setVisibility(View.VISIBLE);
                        short_lay.setVisibility(View.VISIBLE);
                    } else {
                        microfhone.setVisibility(View.GONE);
                        short_lay.setVisibility(View.GONE);
                        // History comes first and KeyWord entries follow, so matching history rows
                        // are listed before keyword rows. The filter never changes lst itself.
                        ArrayList<ShortModle> listAll = new ArrayList<>();

                        listAll.clear();
                        listAll.addAll(lst);
                        listAll.addAll(KeyWord.keyword());
                        ArrayList<ShortModle> list = new ArrayList<ShortModle>();

                        // The prefix compare ignores case and uses the untyped-trimmed text s, so
                        // typing "You" keeps an entry whose url starts with "youtube".
                        for (int i = 0; i < listAll.size(); i++) {

                            if (listAll.get(i).getUrl().toLowerCase().startsWith(s.toString().toLowerCase())) {
                                list.add(listAll.get(i));
                                Log.e("Filter", "Value ========= " + listAll.get(i).getUrl());
                            }
                        }


                        // Matches are passed to the adapter in the same combined order. No match
                        // gives an empty list.
                        searchAdaptor.filter(list);

                    }

                }




            }
        });
        private_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and the views change, and lst keeps its history. The next search
                // skips storing because getPrivetMode now reads true.
                saveMode(true);
                privait_view.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                private_search.setColorFilter(getResources().getColor(R.color.switchTrackActive), PorterDuff.Mode.SRC_IN);
                public_search.setColorFilter(getResources().getColor(R.color.button_tint), PorterDuff.Mode.SRC_IN);
            }
        });
        // Persists public mode, loads the history list and shows it.
        public_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMode(false);
                // Reloads history before showing the list, because private mode may have started
                // the fragment without any adapter.
                getShortCut();
                privait_view.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);

                public_search.setColorFilter(getResources().getColor(R.color.switchTrackActive), PorterDuff.Mode.SRC_IN);
                private_search.setColorFilter(getResources().getColor(R.color.button_tint), PorterDuff.Mode.SRC_IN);
            }
        });



        return  view;
    }
    SearchOption searchOption;
    /**
     * Reads the preference on each call with no caching, so a change from saveMode takes effect on
     * the next keystroke or search. It is false when nothing has been stored.
     */
    public boolean getPrivetMode(){
        SharedPreferences pref = context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);

        boolean privateMode = pref.getBoolean("privetmode", false);
        Log.w("Provate mode is", "==================="+privateMode);
        return  privateMode;
    }
    String tag;
    @Override
    public void searchTage(String tag) {
        this.tag = tag;
        if (tag.equals("google")) {
            webview.mySearch="google";
            searchLogo.setImageResource(R.drawable.google_op);
            searchLogo.setTag("google");
        } else if (tag.equals("yx")) {
            webview.mySearch="yx";
            searchLogo.setImageResource(R.drawable.yendexsearch_op);
            searchLogo.setTag("yx");
        } else if (tag.equals("petal")) {
            webview.mySearch="petal";
            searchLogo.setImageResource(R.drawable.petal_op);
            searchLogo.setTag("petal");
        } else if (tag.equals("bing")) {
            webview.mySearch="bing";
            searchLogo.setImageResource(R.drawable.bing_18icon);
            searchLogo.setTag("bing");
        } else if (tag.equals("duck")) {
            webview.mySearch="duck";
            searchLogo.setImageResource(R.drawable.duckduckgo_18_icon);
            searchLogo.setTag("duck");
        } else {
            webview.mySearch="indi";
            searchLogo.setImageResource(R.drawable.indibrowser_op);
            searchLogo.setTag("indi");
        }
    }

    public  void saveMode(boolean status){

        SharedPreferences pref = context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("privetmode", status);
        // commit writes the change synchronously before returning, so a read straight after sees
        // the new value.
        editor.commit();

    }

    @Override
    public void sreaechUrl(String urlstr) {
        detectKey = true;
        Intent intent;
        String query = Uri.encode(urlstr);
        // A picked address opens unchanged. Every other text is URL-encoded and appended to the
        // engine URL, as in the search action.
        if (urlstr.startsWith("http://") || urlstr.startsWith("https://")) {
              intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID",urlstr);
            context.startActivity(intent);
        }else {
            if (searchLogo.getTag().equals("yx")){
                intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID","https://yandex.com/search/?text="+query);
                startActivity(intent);
            }else if (searchLogo.getTag().equals("petal")){
                intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID","https://petalsearch.com/search?query="+query);
                startActivity(intent);
                new FireBaseSaveData().setSearchData(urlstr,"", PerManager.getCountry(context),true);
            }else if (searchLogo.getTag().equals("bing")){
                intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID","https://www.bing.com/search?q="+query);
                startActivity(intent);
                new FireBaseSaveData().setSearchData(urlstr,"", PerManager.getCountry(context),true);
            }else if (searchLogo.getTag().equals("duck")){
                intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID","https://duckduckgo.com/?q="+query);
                startActivity(intent);
                new FireBaseSaveData().setSearchData(urlstr,"", PerManager.getCountry(context),true);
            } else if (searchLogo.getTag().equals("indi")){
                if (contycode.equals("ru")) {
                    intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID","https://yandex.com/search/?text="+query);
                    startActivity(intent);
                    new FireBaseSaveData().setSearchData(urlstr,"",PerManager.getCountry(context),true);
                }
                else {
                    intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://www.google.com/search?q="+query);
                    startActivity(intent);
                    new FireBaseSaveData().setSearchData(urlstr,"",PerManager.getCountry(context),true);
                }

            }else {
                 intent =new Intent(context,webview.class).putExtra("EXTRA_SESSION_ID","https://www.google.com/search?q="+query);
                context.startActivity(intent);
                new FireBaseSaveData().setSearchData(urlstr,"", PerManager.getCountry(context),true);
            }
        }

    }


    public String getSearchMode() {
        SharedPreferences pref = context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE);

        // Defaults to "google" when no engine has been stored yet.
        return pref.getString("search", "google");
    }

    public void getShortCut() {
        // Reverses whatever order HistoryData returns and replaces lst with a new list, so earlier
        // additions to lst are dropped in favour of what is stored.
        lst = new HistoryData(context).getAllHistory();
        Collections.reverse(lst);
        // The fragment passes itself so that a tapped row can come back through sreaechUrl.
        searchAdaptor = new SearchAdaptor(context, lst, this, contycode);
        list.setAdapter(searchAdaptor);
    }
    /**
     * Reads all history only to number the new row as count plus one, so four stored rows give
     * "5". The new row also goes first in the field lst, so isHas finds it on the next search.
     */
    public void addshort(String text) {
        ArrayList<ShortModle> lst = new ArrayList<>();
        lst.clear();
        HistoryData db = new HistoryData(context);
        lst = db.getAllHistory();
        db.insertHistory("", String.valueOf(lst.size()+1), text.toString());
        this.lst.add(0, new ShortModle(String.valueOf(lst.size()+1), "", text.toString(), ""));

    }

    /**
     * A linear scan of lst that compares lower-cased, trimmed strings. An empty lst returns false.
     */
    public boolean isHas(String text) {
        boolean has = false;
        if (lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).getUrl().toLowerCase().trim().equals(text.toLowerCase().trim())) {
                    has = true;
                    return has;
                }
            }
            return has;
        }
        return has;
    }


    // Detect Language
    private String detectLanguage(String text){
        // The one-element array lets the listener assign a value from inside the anonymous class.
        // The method returns whatever the array holds at return time, which starts as "en".
        final String[] detectLan = new String[1];
        detectLan[0] = "en";
        FirebaseNaturalLanguage.getInstance().getLanguageIdentification()
                .identifyLanguage(text)
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String languageCode) {
                                // A successful identification sets detectKey to false and stores
                                // the returned language code.
                                detectKey = false;
                                detectLan[0] = languageCode;
                            }

                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Model couldn't be loaded or other internal error.
                            }
                        });
        return detectLan[0];
    }
}
