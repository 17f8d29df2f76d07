/*
 * Shows LanguageData rows in the language_items layout, like LanguageAdaptor, with the native name
 * as the main text and the name as the hint. The listener is passed in explicitly rather than cast
 * from the context, so a Dialog such as NewsLanguageBox4 can receive the taps. The selected row is
 * marked only by tinting its button blue, and the other rows are tinted with the card color. Only
 * a tap on the whole row reports its code. filter stores a new code and redraws every row.
 */
package com.pelvivia.gurry.kvbrowser.language.news;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.language.SlectLanguage;
import com.pelvivia.gurry.kvbrowser.language.modle.LanguageData;

import java.util.List;

public class NewsBoxAdaptor extends RecyclerView.Adapter<NewsBoxAdaptor.ViewHolder> {
    private List<LanguageData> searchList;
    List<LanguageData> em_list;
    Context context;
    String languiage_code;
    SlectLanguage slectLanguage;

    public NewsBoxAdaptor(Context context, List<LanguageData> searchList, String languiage_code,SlectLanguage slectLanguage) {
        this.context = context;
        this.searchList = searchList;
        em_list = searchList;
        this.languiage_code = languiage_code;
        // Taking the callback as a parameter means the context only has to supply colors and never
        // has to implement SlectLanguage.
        this.slectLanguage = slectLanguage;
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

        // No image is set here, so the button keeps the drawable from its layout and only the tint
        // shows which row is selected; equals(null) gives every row the card tint.
        if (searchList.get(position).code.equals(languiage_code)) {
            viewHolder.bt_language.setColorFilter(context.getColor(R.color.bluebutton_tint), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            viewHolder.bt_language.setColorFilter(context.getColor(R.color.cardcolor), PorterDuff.Mode.SRC_IN);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In NewsLanguageBox4 this call saves the code and closes the dialog.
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
        // Both the old and the new selected rows change tint, so the full set is redrawn.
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
