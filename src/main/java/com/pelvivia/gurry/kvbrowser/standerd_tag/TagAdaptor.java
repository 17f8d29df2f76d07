/*
 * An ArrayAdapter that shows TagModle entries as rows with a round image, a title and a URL. The
 * list given to the constructor is kept as mDataset and read directly by getCount and getView.
 * Each getView call inflates a fresh tag_itoms row and fills it from the entry at that position.
 */
package com.pelvivia.gurry.kvbrowser.standerd_tag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TagAdaptor extends ArrayAdapter {
    private List<TagModle> mDataset = new ArrayList<>();
    List items;
    ProgressDialog progressDialog;
    View row;
    private ProgressDialog dialog;
    Activity activity;
    FragmentManager fragmentManager;
    String strDate,qulity;
    TagData  tagData=new TagData();
    Context context;
    private PopupWindow popupWindow;
    public TagAdaptor(Context context, int textViewResourceId, List<TagModle> objects) {
        // The superclass gets no objects, so ArrayAdapter's own storage stays empty and the
        // overrides below supply count and rows from mDataset.
        super(context, textViewResourceId);
        this.context =context;
        this.fragmentManager =fragmentManager;
        mDataset =objects;
    }

    @Override
    public int getCount() {
        if (mDataset !=null) {
            return mDataset.size();
        }
        return 5;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused; every call inflates a new row, and the row field holds the
        // most recent one.
        row = inflater.inflate(R.layout.tag_itoms,parent,false);
        CircleImageView circleImageView = row.findViewById(R.id.tag_image);
        // The entry's bitmap, title and url fields are read directly and copied into the three
        // views.
        circleImageView.setImageBitmap(mDataset.get(position).bitmap);
        TextView tag_title =  row.findViewById(R.id.tag_title);
        tag_title.setText(mDataset.get(position).title);
        TextView tag_url =  row.findViewById(R.id.tag_url);
        tag_url.setText(mDataset.get(position).url);
        return row;
    }

    public void setItems(List items) {
    }
}
