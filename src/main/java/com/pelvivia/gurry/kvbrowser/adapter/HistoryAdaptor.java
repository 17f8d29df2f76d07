/*
 * Feeds a RecyclerView with ShortModle entries, one row each showing an upper-cased first-letter
 * badge, the name and the URL. Tapping a row starts the webview activity with that URL. The row's
 * menu button opens a popup: its delete item removes the entry through BookMarkeData.deleteHistory
 * and then from the list, and its other item shares the URL through a system chooser. The list is
 * kept by reference, so removeAt also shrinks the caller's list.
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
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.webview;

import java.util.ArrayList;

public class HistoryAdaptor extends RecyclerView.Adapter<HistoryAdaptor.ViewHolder>{
    Context context;
    /**
     * Backing list held by reference. Bound positions index into it, and removeAt changes it in
     * place.
     */
    ArrayList<ShortModle> list;
    FragmentManager fragmentManager;

    public HistoryAdaptor(Context context, ArrayList<ShortModle> list, FragmentManager fragmentManager) {
        this.context = context;
        this.list = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.edit_shortcut,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        // getName must not return null, because length() is called on it.
        String name=list.get(position).getName();
        // Only a non-empty name sets the badge. For an empty name the badge is cleared, and
        // charAt(0) is never reached.
        if(name.length()!=0){
            char firstLetter=name.charAt(0);
            holder.name.setText(String.valueOf(firstLetter).toUpperCase());
        } else {
            holder.name.setText("");
        }
        holder.title.setText(list.get(position).getName());
        holder.urlSite.setText(list.get(position).getUrl());

        // position is captured when the row is bound. removeAt rebinds later rows so that this
        // captured value stays current.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the stored id and the list index are passed, because delete has to remove
                // the stored row and the on-screen row.
                optionMenus(list.get(position).getId(),position,holder.menu);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's URL travels to the webview activity under the extra key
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
     * The item is removed, and then the rows from position onward are rebound so their click
     * listeners capture new indices. Example: after index 1 of [a, b, c] is removed, c moves to
     * index 1. Without the range change, c's listeners would still hold 2.
     */
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());

    }

    public void optionMenus(String id, int position, View view){
        // The popup is anchored to the row's menu button, so it opens next to that row.
        PopupMenu popup = new PopupMenu(context,view);
        popup.inflate(R.menu.history_option);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete_short:
                        // id must be an integer string, or Integer.valueOf throws
                        // NumberFormatException. The stored row is deleted before the on-screen
                        // row.
                        new BookMarkeData(context).deleteHistory(Integer.valueOf(id));
                        removeAt(position);


                        break;
                    // This item shares rather than edits. It sends the URL as plain text with a
                    // fixed subject and lets the user choose the receiving app through a chooser.
                    case R.id.edit_short:

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getUrl());
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Indi Browser");
                        context.startActivity(Intent.createChooser(shareIntent, "Share Indi Browser"));

                        break;

                }
                // Every item returns false, including the two that are handled.
                return false;
            }
        });

        popup.show();

    }
}
