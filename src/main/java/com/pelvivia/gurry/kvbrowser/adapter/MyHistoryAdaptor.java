/*
 * Lists browsing-history entries as ShortModle rows showing a first-letter badge, the title and
 * the URL. Tapping a row opens the URL in the webview activity. Each row's menu button opens a
 * popup: delete calls the static AddHistory.delete with the parsed id and then drops the row from
 * the list, and the other item shares the URL through a chooser. The list passed in is shared, so
 * removeAt shrinks the caller's list as well.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.webview;

import java.util.ArrayList;

public class MyHistoryAdaptor extends RecyclerView.Adapter<MyHistoryAdaptor.ViewHolder>{
    Context context;
    /**
     * Shared backing list. Row positions index into it, and removeAt edits it in place.
     */
    ArrayList<ShortModle> list;
    FragmentManager fragmentManager;

    public MyHistoryAdaptor(Context context, ArrayList<ShortModle> list, FragmentManager fragmentManager) {
        this.context = context;
        this.list = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation. The view is not attached here because
        // RecyclerView attaches it.
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.edit_shortcut,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        // A null name would throw when length() is called on it.
        String name=list.get(position).getName();
        // The badge is set only when the name is non-empty. An empty name clears the badge and
        // avoids charAt(0).
        if(name.length()!=0){
            char firstLetter=name.charAt(0);
            holder.name.setText(String.valueOf(firstLetter).toUpperCase());
        } else {
            holder.name.setText("");
        }
        holder.title.setText(list.get(position).getName());
        holder.urlSite.setText(list.get(position).getUrl());

        // The listener keeps the position from this bind. After a removal, the rebinding in
        // removeAt refreshes it.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string id is used for the history store, and position for the list and the
                // adapter.
                optionMenus(list.get(position).getId(),position,holder.menu);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is handed to the webview activity under the extra key
                // "EXTRA_SESSION_ID".
                Intent intent = new Intent(context, webview.class)
                        .putExtra("EXTRA_SESSION_ID", list.get(position).getUrl());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title,name,urlSite;
        ImageButton menu;


        public ViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.et_shotcutTitle);
            name=itemView.findViewById(R.id.edit_short_name);
            urlSite=itemView.findViewById(R.id.short_url);
            menu=itemView.findViewById(R.id.edit_shortmenu);
        }
    }

    /**
     * Removes the entry and notifies the removal, then rebinds from position onward. Example:
     * deleting index 0 of [x, y] moves y to index 0. The rebind makes y's listeners use 0 instead
     * of 1.
     */
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());

    }

    public void optionMenus(String id, int position, View view){
        // The popup is anchored to the menu button that was tapped.
        PopupMenu popup = new PopupMenu(context,view);
        popup.inflate(R.menu.history_option);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete_short:
                        // id must parse as an integer, or NumberFormatException is thrown. The
                        // stored history row goes before the on-screen row.
                        AddHistory.delete(Integer.valueOf(id));
                        removeAt(position);


                        break;
                    // Despite its id, this item shares the URL as plain text through a system
                    // chooser with a fixed subject.
                    case R.id.edit_short:

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getUrl());
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Indi Browser");
                        context.startActivity(Intent.createChooser(shareIntent, "Share Indi Browser"));

                        break;

                }
                // false is returned whichever item was chosen.
                return false;
            }
        });

        popup.show();

    }
}
