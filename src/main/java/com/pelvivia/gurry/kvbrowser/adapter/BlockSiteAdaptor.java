/*
 * Lists saved sites in a RecyclerView, each row showing the name, an upper-cased first-letter
 * badge and the URL, with a menu button that opens a popup. The type string given at construction
 * picks the popup: exactly "Block" offers only deletion from the BlockSite store, and any other
 * value offers edit or delete on shortcuts stored through MyDBHandler. Deleting removes the stored
 * record first, then the adapter row through removeAt, so the list on screen matches storage.
 * Editing opens a fragment and leaves the list itself untouched.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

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
import com.pelvivia.gurry.kvbrowser.block_site.BlockSite;
import com.pelvivia.gurry.kvbrowser.setings.Editshortwindow;
import com.pelvivia.gurry.kvbrowser.short_sites.SiteBlockModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import java.util.ArrayList;

public class BlockSiteAdaptor extends RecyclerView.Adapter<BlockSiteAdaptor.ViewHolder> {
    /**
     * Held by reference, so removeAt also shrinks the caller's list.
     */
    ArrayList<SiteBlockModle> list;
    /**
     * Must be non-null, since equals is called on it when a menu button is tapped.
     */
    String type;
    Context context;
    /**
     * Used only by the edit action, which adds its fragment into editshort_frame, so the host must
     * contain that container.
     */
    FragmentManager fragmentManager;
    public BlockSiteAdaptor(Context context, ArrayList<SiteBlockModle>list,FragmentManager fragmentManager,String type) {
        this.context=context;
        this.list=list;
        this.fragmentManager=fragmentManager;
        this.type=type;
    }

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
    // Involves inflating a layout from XML and returning the holder
    @Override
    public BlockSiteAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View rowView = inflater.inflate(R.layout.edit_shortcut, parent, false);

        // Return a new holder instance
        return new BlockSiteAdaptor.ViewHolder(rowView);
    }
    @Override
    public void onBindViewHolder(BlockSiteAdaptor.ViewHolder holder, final int position) {
        // The badge is the first character upper-cased, so "news" shows "N"; names must be
        // non-empty because charAt(0) throws on an empty string.
        String name= BlockSiteAdaptor.this.list.get(position).getName();
        char fistLater=name.charAt(0);
        holder.title.setText(BlockSiteAdaptor.this.list.get(position).getName());
        holder.name.setText((String.valueOf(fistLater).toUpperCase()));
        holder.urlSite.setText(BlockSiteAdaptor.this.list.get(position).getUrl());
        // The listener keeps the position from bind time; removeAt rebinds the rows after it so
        // their listeners get the shifted positions.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("Block")){
                    deleteUrl(BlockSiteAdaptor.this.list.get(position).getId(),position,holder.menu);
                }else {
                    optionMenus(BlockSiteAdaptor.this.list.get(position).getId(),position,holder.menu);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return BlockSiteAdaptor.this.list.size();
    }
    /**
     * Removes only the adapter row; callers delete the stored record first. Rebinding from
     * position to the end refreshes the positions captured by click listeners, e.g. removing index
     * 1 of 5 moves old rows 2 to 4 into 1 to 3.
     */
    public void removeAt(int position) {
        BlockSiteAdaptor.this.list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, BlockSiteAdaptor.this.list.size());
    }
    /**
     * id is the stored shortcut id, position the row index at bind time, and view the anchor for
     * the popup.
     */
    public void optionMenus(final String id, final int position, View view) {
        PopupMenu popupMenu = new PopupMenu(context,view);
        popupMenu.inflate(R.menu.edit_short);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.edit_short:
                        // Adds the edit window over the current screen with a back stack entry, so
                        // Back removes it; the name, URL and id are read from the row at position.
                        fragmentManager.beginTransaction().add(R.id.editshort_frame, Editshortwindow.newInstance(list.get(position).getName(), list.get(position).getUrl(),list.get(position).getId()),"editWindow").addToBackStack("editWindow").commit();

                        Toast.makeText(context,"Edit",Toast.LENGTH_LONG).show();
                        break;
                    case R.id.delete_short:
                        // id must be a decimal integer string, otherwise Integer.valueOf throws
                        // NumberFormatException before anything is deleted.
                        MyDBHandler myDBHandler=new MyDBHandler(context);
                        myDBHandler.deleteShortcut(Integer.valueOf(id));
                        removeAt(position);
                        break;

                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Same flow as the delete branch of optionMenus, but against the BlockSite store and with a
     * menu whose only item is deletion.
     */
    public void deleteUrl(final String id, final int position, View view) {
        PopupMenu popupMenu = new PopupMenu(context,view);
        popupMenu.inflate(R.menu.short_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.shortDelet:
                        BlockSite blockSite=new BlockSite(context);
                       blockSite.delete(Integer.valueOf(id));
                        removeAt(position);
                        break;

                }
                return false;
            }
        });
        popupMenu.show();
    }
}
