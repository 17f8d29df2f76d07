/*
 * Shows a list of files, one row per map, each map keyed by "file_name" and "file_path". The row
 * shows the name and an icon picked from the name's suffix. For .mp4, .jpg, .jpeg and .gif the
 * file itself is loaded with Glide; .mp3 and .m4a get the app logo, and .apk gets an APK icon.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.pelvivia.gurry.kvbrowser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MpThreeAdaptor extends ArrayAdapter {
    View row;
    Context context;
    TextView name;
    ProgressDialog progressDialog;
    /**
     * Each map must contain "file_name", because endsWith is called on it in getView.
     */
    ArrayList<HashMap<String, String>> items;
    FragmentManager fragmentManager;

    public MpThreeAdaptor(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> objects) {
        super(context, textViewResourceId);
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount() {
        // The count follows the items list, not the list kept by the ArrayAdapter superclass.
        if (items != null) {
            return items.size();
        } else {
            return 10;
        }
    }

    public void setItems(List items) {


    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated for each position, and convertView is not used.
        row = inflater.inflate(R.layout.mptree_itom, parent, false);
        TextView fileName = (TextView) row.findViewById(R.id.mp3Name);
        final ImageView mpTreeImage = row.findViewById(R.id.fileimage);
        // The suffix checks are case-sensitive, so a name ending in ".MP4" or ".JPG" matches no
        // branch. Its icon then stays as inflated.
        if (items.get(position).get("file_name").endsWith(".mp4")) {

            // Glide loads video files as a frame, so .mp4 rows get a thumbnail just like image
            // rows.
            Glide.with(context).load(items.get(position).get("file_path")).into(mpTreeImage);
        } else if (items.get(position).get("file_name").endsWith(".jpg") | items.get(position).get("file_name").endsWith(".jpeg") | items.get(position).get("file_name").endsWith(".gif")) {
            Glide.with(context).load(items.get(position).get("file_path")).into(mpTreeImage);

        } else if (items.get(position).get("file_name").endsWith(".mp3") || items.get(position).get("file_name").endsWith(".m4a")) {
            mpTreeImage.setImageResource(R.drawable.logo);


        } else if (items.get(position).get("file_name").endsWith(".apk")) {
            // Any other suffix leaves the image view as the layout defines it.
            mpTreeImage.setImageResource(R.drawable.apkfile);


        }
        // The full file name, with its suffix, is shown as the row label.
        fileName.setText(items.get(position).get("file_name"));


        return row;
    }


}
