package com.pelvivia.gurry.kvbrowser.newsbottem;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvivia.gurry.kvbrowser.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Bottom sheet for a tapped downloaded file: open it in a viewer app, share it, or delete it.
 * After a delete the lists held by fragmentManager are rebuilt so the file leaves the list.
 */
public class FileAction {

    Context context;
    FragmentManager fragmentManager;
    String filePath;
    /**
     * Taken from the file-name suffix, e.g. "video/mp4" for "clip.mp4"; null for an unknown suffix.
     */
    String mimeType;

    /**
     * filePath is an absolute path, as the download tabs list them.
     */
    public FileAction(Context context, FragmentManager fragmentManager, String filePath) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.filePath = filePath;

        File file = new File(filePath);
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        BottomSheetDialog dialog;
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.file_action);

        TextView fileName = dialog.findViewById(R.id.file_action_name);
        TextView openView = dialog.findViewById(R.id.file_action_open);
        TextView shareView = dialog.findViewById(R.id.file_action_share);
        TextView deleteView = dialog.findViewById(R.id.file_action_delete);

        fileName.setText(name);

        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withContentUri(new UriAction() {
                    @Override
                    public void run(Uri uri) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, mimeType);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app found to open this file", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.dismiss();
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withContentUri(new UriAction() {
                    @Override
                    public void run(Uri uri) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(mimeType != null ? mimeType : "*/*");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_using)));
                    }
                });
                dialog.dismiss();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file.delete()) {
                    // Scanning a path that no longer exists drops its media-store entry.
                    MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
                    Toast.makeText(context, "File deleted", Toast.LENGTH_SHORT).show();
                    refreshLists();
                } else {
                    Toast.makeText(context, "File could not be deleted", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        // The sheet is shown from the constructor, so creating the object is enough to display it.
        dialog.show();
    }

    interface UriAction {
        void run(Uri uri);
    }

    /**
     * Other apps cannot read a file:// address, so the media scanner indexes the file (if it is not
     * yet) and hands back its content:// address. action then runs on the main thread.
     */
    void withContentUri(UriAction action) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{mimeType},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // The scanner answers on its own thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (uri == null) {
                                    Toast.makeText(context, "File not found", Toast.LENGTH_SHORT).show();
                                } else {
                                    action.run(uri);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Rebuilds every shown list fragment in fragmentManager. Detach and attach go in separate
     * transactions, because in one transaction they cancel out and the view is kept.
     */
    void refreshLists() {
        for (Fragment fragment : new ArrayList<>(fragmentManager.getFragments())) {
            if (fragment.getView() != null) {
                fragmentManager.beginTransaction().detach(fragment).commitNow();
                fragmentManager.beginTransaction().attach(fragment).commitNow();
            }
        }
    }
}
