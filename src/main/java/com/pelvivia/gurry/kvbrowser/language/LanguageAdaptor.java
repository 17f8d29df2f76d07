/*
 * Shows each LanguageData as a row of the language_items layout, with the native name as the main
 * text and the name as the hint. A row whose code equals languiage_code gets a checked,
 * blue-tinted button, and every other row gets an empty square. A tap on a row or on its button
 * sends that row's code to the context through SlectLanguage. The host is then expected to call
 * filter with the code, which stores it and redraws the list so only the matching row is checked.
 */
package com.pelvivia.gurry.kvbrowser.language;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.language.modle.LanguageData;

import java.util.List;

public class LanguageAdaptor extends RecyclerView.Adapter<LanguageAdaptor.ViewHolder> {
    private List<LanguageData> searchList;
    List<LanguageData> em_list;
    Context context;
    String languiage_code;
    SlectLanguage slectLanguage;

    public LanguageAdaptor(Context context, List<LanguageData> searchList, String languiage_code) {
        this.context = context;
        this.searchList = searchList;
        em_list = searchList;
        this.languiage_code = languiage_code;
        // The context must implement SlectLanguage; any other context makes this cast throw a
        // ClassCastException when the adapter is built.
        slectLanguage = (SlectLanguage) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.language_name.setText(searchList.get(position).nativeName);
        viewHolder.language_hint.setText(searchList.get(position).name);

        // If languiage_code is null, equals returns false for every row, so nothing is drawn as
        // checked.
        if (searchList.get(position).code.equals(languiage_code)) {
            // Both branches set the image and the tint because RecyclerView reuses holders, so a
            // row that was checked would otherwise keep its check mark.
            viewHolder.bt_language.setImageResource(R.drawable.check_box_l);
            viewHolder.bt_language.setColorFilter(context.getColor(R.color.bluebutton_tint), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            viewHolder.bt_language.setImageResource(R.drawable.square_l);
            viewHolder.bt_language.setColorFilter(context.getColor(R.color.text_secondry), PorterDuff.Mode.SRC_IN);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, which holds because the list is never
                // changed after construction.
                slectLanguage.getLanguage(searchList.get(position).code);
            }
        });
        viewHolder.bt_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slectLanguage.getLanguage(searchList.get(position).code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    /* Marks the given language as selected and redraws the list */
    public void filter(String languiage_code) {
        this.languiage_code = languiage_code;
        // The whole list is redrawn because two rows change state, the one that was checked and
        // the one that is now checked.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView language_name, language_hint;
        ImageButton bt_language;

        public ViewHolder(View v) {
            super(v);
            language_name = v.findViewById(R.id.language_name);
            language_hint = v.findViewById(R.id.language_hint);
            bt_language = v.findViewById(R.id.bt_language);
        }
    }
}
