/*
 * A fragment form where the user enters a title and a URL for a shortcut. The form checks both,
 * stores them through MyDBHandler and tells the host activity to refresh. onAttach stores the
 * activity as the TextClicked callback, and onCreateView wires the submit and cancel buttons.
 * Submit runs validate and then addshort, which inserts the row, calls updateShotcut and clears
 * the fields. validate, addshort and closeWindow use the context and fragment manager captured in
 * onCreateView, so the view must have been created before any of them run.
 */
package com.pelvivia.gurry.kvbrowser.short_sites.frangments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import java.util.ArrayList;
import java.util.Random;

public class AddShortCut extends Fragment {
    Context context;
    FragmentManager fragmentManager;
    EditText title;
    EditText url;
    TextView s_error;
    TextView submit;
    ImageButton closeShort;
    TextClicked mCallback;
    public AddShortCut() {
        // Required empty public constructor
    }
    /**
     * Neither parameter is read; the fragment only gets an empty argument Bundle.
     */
    public static AddShortCut newInstance(String param1, String param2) {
        AddShortCut fragment = new AddShortCut();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context= container.getContext();
        // The context from the container on the line above is what validate and addshort use to
        // reach resources and the database.
        fragmentManager=getFragmentManager();
        final View view=inflater.inflate(R.layout.fragment_add_short_cut, container, false);
        title= view.findViewById(R.id.addshortTitle);
        url=view.findViewById(R.id.addshortUrl);
        s_error=view.findViewById(R.id.shortutlError);
        submit=view.findViewById(R.id.submitshortcut);
        closeShort=view.findViewById(R.id.cancelshort);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate shows its own error message, so a failed check just stops here without
                // storing anything.
                if (!validate()) {
                    return;
                }
                addshort();
            }
        });
        closeShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWindow();
            }
        });
        return view;
    }

    public void  closeWindow(){
        // The manager captured in onCreateView removes this fragment, so this works only after the
        // view has been created.
        fragmentManager .beginTransaction().remove(this).commit();
    }
    public void addshort() {
        ArrayList<String> sitesList =new ArrayList<>();
        MyDBHandler db = new MyDBHandler(context);
        // The stored count string is the current number of rows plus one; with 3 rows already
        // stored the new row gets "4".
        String listCount =String.valueOf(db.getAllData().size()+1);
        db.insertShortcut(title.getText().toString(),listCount, url.getText().toString());
        // mCallback was set in onAttach; the host refreshes before the fields are cleared for the
        // next entry.
        mCallback.updateShotcut();
        url.setText("");
        title.setText("");
        s_error.setText("");
    }

    /**
     * Builds four characters, each drawn from the ten digits, so results run from "0000" to "9999"
     * with leading zeros kept.
     */
    static String otpGenerator() {
        Random random =new Random();
        char[] otp = new char[4];

        for (int i = 0; i < 4; i++) {
            otp[i] = "0123456789".charAt(random.nextInt(10));
        }
        String s="";
        for (char a: otp) s+=a ;
        return s;

    }

    public  boolean validate(){
        if(TextUtils.isEmpty(title.getText().toString())){
            title.setError(context.getString(R.string.addtitle));
            return false;
        }
        if(TextUtils.isEmpty(url.getText().toString())){
            url.setError(context.getString(R.string.addURL));
            return false;
        }
        if (!url.getText().toString().startsWith("http")){
            s_error.setText(context.getString(R.string.shorterror));
            return false;
        }

        return true;
    }
    public interface TextClicked {
        void updateShotcut();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement TextClicked fails here with a ClassCastException
            // naming the activity.
            mCallback = (TextClicked) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TextClicked");
        }
    }
}
