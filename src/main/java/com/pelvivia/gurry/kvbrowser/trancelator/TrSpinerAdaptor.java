/*
 * A spinner adapter over a list of language maps, each read by the keys "code", "name" and
 * "nativeName". The closed spinner shows only the code. The drop-down shows "name(code)" above the
 * native name. The list position serves as the item id, and getItem returns the whole map.
 */
package com.pelvivia.gurry.kvbrowser.trancelator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrSpinerAdaptor extends BaseAdapter implements SpinnerAdapter {

    ArrayList<HashMap<String,String>> languages;
    Context context;
    String from;
    /**
     * from picks styling. "menu" colours the closed-spinner text, and any other value keeps the
     * layout colour. It must not be null, since equals is called on it.
     */
    public TrSpinerAdaptor(Context context, ArrayList<HashMap<String,String>> languages, String from) {
       this.languages =languages;
       this.context =context;
       this.from =from;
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
        // Ids are positions, so position 3 has id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new tr_spiner layout without using convertView and returns the
        // TextView found in it.
        View itemView = View.inflate(context, R.layout.tr_spiner,null);
        TextView textView =(TextView) itemView.findViewById(R.id.main);
        if (from.equals("menu")){
        textView.setTextColor(context.getResources().getColor(R.color.applogo_blue));
        }
        // An entry whose code is "fr" shows just "fr" in the closed spinner.
        textView.setText(languages.get(position).get("code"));
        return textView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
        View itemView = View.inflate(context, R.layout.tr_spinor_item,null);
        TextView sp_name =(TextView) itemView.findViewById(R.id.sp_name);
        TextView sp_nativeName =(TextView) itemView.findViewById(R.id.sp_nativeName);
        // An entry with name "French" and code "fr" shows "French(fr)", with its native name on
        // the second line.
        sp_name.setText(languages.get(position).get("name")+"("+languages.get(position).get("code")+")");
        sp_nativeName.setText(languages.get(position).get("nativeName"));
        return itemView;
    }

}
