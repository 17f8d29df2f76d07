/*
 * The adapter shows the list the caller passes in and changes that same list in place when a row
 * is deleted. Each row's menu button captures its bind position and hands the row's id and
 * position to optionMenus. Delete removes the database row by its id, then drops the list item and
 * rebinds the rows below it. Edit adds an Editshortwindow fragment to R.id.editshort_frame, so the
 * fragmentManager given here must own that container.
 */
package com.pelvivia.gurry.kvbrowser.setings.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.setings.Editshortwindow;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import java.util.ArrayList;

/**
 * Lists the stored shortcuts; each row's menu edits the shortcut in Editshortwindow or deletes it
 * from MyDBHandler.
 */
public class EditshorcutAdaptor extends RecyclerView.Adapter<EditshorcutAdaptor.ViewHolder> {
    ArrayList<ShortModle> list;
    String type;
    Context context;
    FragmentManager fragmentManager;
    public EditshorcutAdaptor(Context context, ArrayList<ShortModle> list, FragmentManager fragmentManager, String type) {
        this.context=context;
        this.list=list;
        this.fragmentManager=fragmentManager;
        this.type=type;
    }

    /**
     * Holds the four views of one edit_shortcut row: the title, the letter badge, the url and the
     * menu button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,name,urlSite;
        ImageButton menu;
        public ViewHolder(View itemView) {

            super(itemView);
            title = (TextView) itemView.findViewById(R.id.et_shotcutTitle);
            name = (TextView) itemView.findViewById(R.id.edit_short_name);
            urlSite = (TextView) itemView.findViewById(R.id.short_url);
            menu= (ImageButton) itemView.findViewById(R.id.edit_shortmenu);
        }
    }

    @Override
    public EditshorcutAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(R.layout.edit_shortcut, parent, false);
        return new EditshorcutAdaptor.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(EditshorcutAdaptor.ViewHolder holder, final int position) {
        String name= list.get(position).getName();
        // Shortcuts saved from a page take the page title, which can be empty; the badge is set
        // only for a non-empty name.
        if (name.length()!=0){
            char fistLater=name.charAt(0);
            holder.name.setText((String.valueOf(fistLater).toUpperCase()));
        }
        holder.title.setText(list.get(position).getName());
        holder.urlSite.setText(list.get(position).getUrl());
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time; after a delete, removeAt rebinds
                // the later rows so this value matches their new place.
                optionMenus(list.get(position).getId(),position,holder.menu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Rebinds the rows below the removed one so their captured positions stay right.
     */
    public void removeAt(int position) {
        // The item leaves the list before the notify calls, so getItemCount already gives the new
        // size when RecyclerView asks for it.
        list.remove(position);
        notifyItemRemoved(position);
        // For example, with 5 rows and position 1 removed, the list has 4 items and every row from
        // position 1 onward is rebound with its new index.
        notifyItemRangeChanged(position, list.size());
    }

    /**
     * id is the row's id column as text, and position is the row's index in list.
     */
    public void optionMenus(final String id, final int position, View view) {
        PopupMenu popupMenu = new PopupMenu(context,view);
        popupMenu.inflate(R.menu.edit_short);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                switch (itemId) {
                    // The editor gets the name, url and id of the row at position, so it can
                    // update that row.
                    case R.id.edit_short:
                        // The editor saves the row and then asks the host to rebuild the list.
                        fragmentManager.beginTransaction().add(R.id.editshort_frame, Editshortwindow.newInstance(list.get(position).getName(), list.get(position).getUrl(),list.get(position).getId()),"editWindow").addToBackStack("editWindow").commit();

                        Toast.makeText(context,"Edit",Toast.LENGTH_LONG).show();
                        break;
                    case R.id.delete_short:
                        MyDBHandler myDBHandler=new MyDBHandler(context);
                        // The id text from the INTEGER PRIMARY KEY column is parsed back to a
                        // number, e.g. "3" becomes 3, before the row is deleted.
                        myDBHandler.deleteShortcut(Integer.valueOf(id));
                        // The database row is removed first and the on-screen row second, so the
                        // list matches what is stored.
                        removeAt(position);
                        break;

                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }
}
