package com.pelvivia.gurry.kvbrowser.search.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;

import java.util.ArrayList;

/**
 * Lists search suggestions. Each row shows getUrl(), the searchable text, and a tap hands that
 * text to the SearchListClick.
 */
public class SearchAdaptor extends RecyclerView.Adapter<SearchAdaptor.ViewHolder> {
    Context context;
    ArrayList<ShortModle> list;
    SearchListClick searchListClick;
    String countryCode;

    public interface SearchListClick {
        void sreaechUrl(String url);
    }

    public SearchAdaptor(Context context, ArrayList<ShortModle> list, SearchListClick searchListClick, String countryCode) {
        this.context = context;
        this.list = list;
        this.searchListClick = searchListClick;
        this.countryCode = countryCode;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.search_itom_text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_itom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(list.get(position).getUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filter() rebinds every row, so the position captured here stays current.
                searchListClick.sreaechUrl(list.get(position).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes the given list itself as the rows (the caller may pass the list this adapter already
     * holds) and redraws them all.
     */
    public void filter(ArrayList<ShortModle> newList) {
        list = newList;
        notifyDataSetChanged();
    }
}
