/*
 * Supplies grid or list cells for files described by string maps. Each map has a "file_path" and a
 * "file_name". Each cell loads a bitmap of the file with Glide and shows a video marker when the
 * file's MIME type contains "video". Tapping the picture opens a WhatsappBox with the path, that
 * MIME type and the row's whole map. The maps come from the caller's list, which the adapter keeps
 * by reference.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.newsbottem.WhatsappBox;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ImageAdaptor extends ArrayAdapter {
    View row;
    Context context;
    ProgressDialog progressDialog;
    List items;
    String strDate;
    private PopupWindow popupWindow;
    String qulity;
    Activity activity;
    private ProgressDialog dialog;
    /**
     * Backing data. Each entry must hold "file_path", because getView builds a File and loads an
     * image from it.
     */
    private ArrayList<HashMap<String, String>> mDataset = new ArrayList<>();
    FragmentManager fragmentManager;

    public ImageAdaptor(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> objects, FragmentManager fragmentManager) {
        super(context, textViewResourceId);
        this.context = context;
        this.fragmentManager=fragmentManager;
        mDataset = objects;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Row count comes from mDataset. The list handed to the super constructor is not used for
        // counting.
        if (mDataset != null) {
            return mDataset.size();
        } else {
            return 10;
        }
    }

    public void setItems(List items) {
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not used.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.st_recyclerview_image_item, parent, false);

        final ImageView img = (ImageView) row.findViewById(R.id.vvr);
        ImageView med = (ImageView) row.findViewById(R.id.wv);

        // The path must be non-null; the File constructor throws NullPointerException on null.
        File file = new File(mDataset.get(position).get("file_path"));
        Log.e("adaptor name", ">>>>>>>>>>>>>>>" + mDataset.get(position).get("file_name"));
        String path = file.getPath();

        // Uri.fromFile yields a file: scheme, so the MIME type is taken from the file extension
        // through MimeTypeMap.
        Uri uri = Uri.fromFile(file);

        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            // An empty or unknown extension gives a null type. The video marker then stays hidden,
            // and WhatsappBox receives null.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        // Show the video marker only for video files
        if (mimeType != null && mimeType.contains("video")) {
            med.setVisibility(View.VISIBLE);
        }
        // asBitmap decodes even video files to a single frame. The bitmap is set on the ImageView
        // only once Glide reports it ready.
        Glide.with(context).
                asBitmap()
                .load(mDataset.get(position).get("file_path"))
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                img.setImageBitmap(resource);
                            }

                        }
                );

        // The anonymous listener needs an effectively final copy of the type worked out above.
        final String finalMimeType = mimeType;
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WhatsappBox(context, fragmentManager, mDataset.get(position).get("file_path"), finalMimeType,mDataset.get(position));


            }
        });

        return row;
    }

    public void getCurrentTime() {
        // Formats the current time as a 12-hour clock with seconds and an AM/PM marker, for
        // example "03:07:09.PM", and stores it in strDate.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss.a");
        strDate = sdf.format(cal.getTime());

    }


}
