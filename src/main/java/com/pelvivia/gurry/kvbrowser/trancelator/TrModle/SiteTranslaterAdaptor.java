/*
 * Feeds a spinner from a list of language maps. The closed spinner shows an entry's "nativeName"
 * in the site_tr_spiner layout. Drop-down rows show "name(code)" above the native name. Every view
 * is freshly inflated instead of reusing convertView.
 */
package com.pelvivia.gurry.kvbrowser.trancelator.TrModle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SiteTranslaterAdaptor extends BaseAdapter implements SpinnerAdapter {

    /**
     * The constructor keeps the caller's list reference, so getCount and both views read whatever
     * that list holds when they are called.
     */
    ArrayList<HashMap<String ,String>> languages;
    String from;
    Context context;

    public SiteTranslaterAdaptor(Context context, ArrayList<HashMap<String ,String>> languages, String from) {
        this.languages = languages;
        this.context = context;
        this.from = from;
    }


    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new layout is inflated on each call, and the method returns the TextView inside it
        // rather than the inflated root.
        convertView = View.inflate(context, R.layout.site_tr_spiner,null);
        TextView main = convertView.findViewById(R.id.main);
        String text = Locale.getDefault().getLanguage();
        main.setText(languages.get(position).get("nativeName"));
        return main;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
       convertView = View.inflate(context,R.layout.tr_spinor_item,null);
       TextView sp_name = convertView.findViewById(R.id.sp_name);
       TextView sp_nativeName = convertView.findViewById(R.id.sp_nativeName);

       // For a map with name "German" and code "de" this shows "German(de)"; a missing key shows
       // up as "null" through string concatenation.
       sp_name.setText(languages.get(position).get("name")+"("+languages.get(position).get("code") +")");
       sp_nativeName.setText(languages.get(position).get("nativeName"));
        return convertView;
    }

}
