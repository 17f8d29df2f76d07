/*
 * Shows a bottom sheet with a single download action that copies a shared file into public
 * storage. On tap, the source location is taken from whatsappFile under the key "file_path", and
 * the code branches on whether pic_link_type contains "video". On API levels above Q, downFile
 * (for videos) or downImage (for everything else) writes through MediaStore. Older levels instead
 * hand the file to FileOperations.saveAndRefreshFiles with a destination under Pictures. The
 * context is kept in a field because both helper methods need it, and the dialog closes only after
 * a save succeeds.
 */
package com.pelvivia.gurry.kvbrowser.newsbottem;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.data.FileOperations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class WhatsappBox {

    /**
     * Set once in the constructor. downFile and downImage use it for the content resolver and
     * their toasts.
     */
    Context context;

    public WhatsappBox(Context context, FragmentManager supportFragmentManager, String pic_link, String pic_link_type, HashMap<String, String> whatsappFile) {
        this.context = context;
        String path = null;



        BottomSheetDialog dialog;

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.whatsapp_box);




        TextView downloadView = dialog.findViewById(R.id.wh_download);

        SharedPreferences sp = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);


        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This is a substring test, so "video/mp4" takes the video branch, while
                // "image/jpeg" or any other type takes the image branch.
                if(pic_link_type.contains("video")){

                    // SDK_INT > Q means API 30 and above, which use MediaStore inserts with
                    // RELATIVE_PATH. Older versions copy through FileOperations into a public
                    // directory.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                        // When downFile returns false, it has already shown its own error toast,
                        // and the dialog stays open so the user can tap again.
                        if (downFile(whatsappFile.get("file_path"))) {
                            Toast.makeText(context, "story_saved", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    }else {

                        // On older versions, videos go to a subfolder of Pictures rather than
                        // Movies, which is where downFile puts them.
                        String dsPath =  Environment.DIRECTORY_PICTURES +  "/Indi Browser";
                        try {
                            // Here file_path is used as a filesystem path. On newer versions,
                            // downFile and downImage parse the same value as a URI.
                            FileOperations.saveAndRefreshFiles( new File(whatsappFile.get("file_path")), dsPath);
                            Toast.makeText(context, "story_saved", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } catch (IOException e) {
                            Toast.makeText(context, "saving_failed", Toast.LENGTH_SHORT).show();
                        }


                    }

                }
                else {



                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (downImage(whatsappFile.get("file_path"))) {
                        Toast.makeText(context, "story_saved", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                    }
                    else {

                        // Images on older versions are saved directly into the Pictures root, with
                        // no subfolder.
                        String dsPath = Environment.DIRECTORY_PICTURES;
                        try {
                            FileOperations.saveAndRefreshFiles(new File(whatsappFile.get("file_path")), dsPath);
                            Toast.makeText(context, "story_saved", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } catch (IOException e) {
                            Toast.makeText(context, "saving_failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                }



            }
        });




        dialog.show();



    }

    /**
     * Copies the content at file_link into a new MediaStore video entry under Movies/Indi Browser
     * named video_<millis>.mp4. Returns false, after an error toast, when the copy fails.
     */
    public boolean downFile(String file_link){
        // Using the current time in milliseconds gives each save its own name, so repeated
        // downloads do not collide.
        String fileName = "video_"+System.currentTimeMillis()+".mp4";
        String path = Environment.DIRECTORY_MOVIES+"/Indi Browser";


        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds. For example, a clock
        // reading of 5000500 ms gives DATE_ADDED 5000 and DATE_TAKEN 5000500.
        values.put(MediaStore.MediaColumns.DATE_ADDED,System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        // A pending entry is hidden from other apps while its bytes are written. The update after
        // the copy clears the flag and makes the file visible.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);


        Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri fileUri = context.getContentResolver().insert(collection, values);

        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fileUri, "w");

            FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());

            // The source is opened through the content resolver, so file_link must be a URI string
            // that the resolver can open.
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(file_link));

            byte[] buffer = new byte[8192];
            int bytesRead;
            // The loop copies in 8 KB chunks and stops as soon as read returns zero or less.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            out.close();
            inputStream.close();
            pfd.close();
            // Clearing the values first means the update changes only IS_PENDING instead of
            // rewriting the name, path and date columns.
            values.clear();

            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(fileUri, values, null, null);
            File myDownloads = new File(Environment.getExternalStorageDirectory() + File.separator +
                    "/Movies/Indi Browser/"+fileName);
            return true;

        }
        catch (Exception e){
            Toast.makeText(context, "error: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Decodes the image at filePath into a Bitmap and re-encodes it as JPEG into Pictures/Indi
     * Browser through MediaStore. Returns false, after an error toast, when the image can't be
     * read or written.
     */
    public boolean downImage(String filePath) {
        String folderName = Environment.DIRECTORY_PICTURES + "/Indi Browser";
        String fine_name = "image" + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = null;
        OutputStream outputStream = null;

        try {
            // The whole image is decoded into memory, and the JPEG written below is a re-encode of
            // it rather than a byte copy of the source.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "error: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folderName);
        values.put(MediaStore.MediaColumns.TITLE, fine_name);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fine_name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        ContentResolver resolver = context.getContentResolver();
        // "external_primary" is the same volume name as MediaStore.VOLUME_EXTERNAL_PRIMARY, which
        // downFile uses.
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values);

        try {
            outputStream = resolver.openOutputStream(uri);
            // Quality 100 is the highest JPEG setting. No IS_PENDING is set, so the entry is
            // visible as soon as it is inserted. Closing the stream finishes the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "error: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }




}
