/*
 * Collects status media files from hidden .Statuses folders and shows them through ImageAdaptor,
 * with noitoms shown when none are found. On versions after Q, getData reads a document tree the
 * user picks once through askPermission; onActivityResult saves that tree's Uri under "WATREE" in
 * shared preferences and then loads it. On Q and earlier, the storage permission must be granted
 * first, after which getData reads the folders directly through setBasicWhatsApp. Every loader
 * appends maps keyed "file_path" and "file_name" to mediaList and then rebuilds the adapter over
 * it.
 */
package com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.PermitionsManager.StoregePermition;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.adapter.ImageAdaptor;
import com.pelvivia.gurry.kvbrowser.newsbottem.PermitionAllowBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Tab4 extends Fragment {
    Context context;
    ListView listView;
    ImageAdaptor adaptor;
    private static ArrayList<File> whatsAppFilesImages  = new ArrayList<>();
    /**
     * Each load starts from an empty list, so loading twice on one instance repeats no entries.
     */
    private ArrayList<HashMap<String, String>> mediaList = new ArrayList<HashMap<String, String>>();
    ImageButton back;
    LinearLayout noitoms;
    FragmentManager fragmentManager;

    //storeg permition
    static final int REQUEST_PERMISSION_KEY = 1;
    /**
     * Paths relative to the external storage root; loadStatusFiles tries this one first, then the
     * next.
     */
    private static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
    private static final String W_WHATSAPP_STATUSES_LOCATION = "/WhatsApp Business/Media/.Statuses";
    /**
     * Assigned in getData and later read by getFromSdcard and onActivityResult, so those must run
     * after getData.
     */
    SharedPreferences sharedPreferences;
    /**
     * Pairs the picker launched in askPermission with the check in onActivityResult.
     */
    int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 101;
    public static Tab4 newInstance(String param1, String param2) {
        Tab4 fragment = new Tab4();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        context = container.getContext();
        // The back button removes this fragment through this manager, and each ImageAdaptor also
        // receives it.
        fragmentManager = getFragmentManager();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab4, container, false);
        listView = view.findViewById(R.id.whatsappList);
        back = view.findViewById(R.id.bacckWhatsapp);
        noitoms = view.findViewById(R.id.noitoms);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.beginTransaction().remove(Tab4.this).commit();
            }
        });

        // Above Q (API 30 and later) loading goes straight to getData, which uses the
        // document-tree route. At API 29 and below, the write-storage permission gates it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){ //Q
            getData();
        }else{
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permition allowed", Toast.LENGTH_SHORT).show();
                // Nothing loads on this path; getData runs again from onRequestPermissionsResult
                // once a grant arrives with request code 200.
                StoregePermition.requestPermission((Activity) context);
            }else{
                getData();
            }

        }
        return view;
    }
    public void getData(){
        mediaList.clear();
        // Kept in the field because onActivityResult and getFromSdcard read the same preferences
        // after this call.
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            // An empty "WATREE" means no tree has been chosen yet, so the picker opens. Once a
            // tree is saved, later loads read it directly.
            if(sharedPreferences.getString("WATREE", "").equals("")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    Log.e("Enter in storege 13",">>>>>>>>>>>>>>>>>>>>>>>> true");
                    askPermission();
                }else{
                    Log.e("Enter in storege 10",">>>>>>>>>>>>>>>>>>>>>>>> true");
                    loadStatusFiles();
                }
            }else{
                loadStatusFiles();
            }
        }else{
            // Q and earlier read the status folders as plain files.
            setBasicWhatsApp();
        }
    }
    /**
     * Reads the two root-level status folders as files, creating each if missing. It adds every
     * .jpg, .gif or .mp4 (case-sensitive) to mediaList, first folder's entries before the
     * second's, and builds one adapter at the end. Example: a.jpg and b.mp4 in the first folder
     * and c.gif in the second give three rows in that order.
     */
    public void setBasicWhatsApp(){
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
        if (!file.exists())
            file.mkdirs();

        // If mkdirs could not create the folder, listFiles returns null and this folder adds
        // nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File statusFile : files) {
                HashMap<String,String> mediaEntry = new HashMap<String, String>();
                if (statusFile.getName().endsWith(".jpg") || statusFile.getName().endsWith(".gif") || statusFile.getName().endsWith(".mp4")){
                    if(!whatsAppFilesImages.contains(statusFile)){
                        mediaEntry.put("file_path", statusFile.getAbsolutePath());
                    }
                    mediaEntry.put("file_name", statusFile.getName());
                    mediaList.add(mediaEntry);
                }
            }
        }

        File businessFolder = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses");
        if (!businessFolder.exists())
            businessFolder.mkdirs();

        File[] businessFiles = businessFolder.listFiles();
        if (businessFiles != null) {
            for (File statusFile : businessFiles) {
                if (statusFile.getName().endsWith(".jpg") || statusFile.getName().endsWith(".gif") || statusFile.getName().endsWith(".mp4")) {
                    if(!whatsAppFilesImages.contains(statusFile)){
                        HashMap<String,String> mediaEntry = new HashMap<String, String>();
                        mediaEntry.put("file_path", statusFile.getAbsolutePath());
                        mediaEntry.put("file_name", statusFile.getName());
                        mediaList.add(mediaEntry);
                    }
                }
            }
        }
        noitoms.setVisibility(View.GONE);
        adaptor = new ImageAdaptor(context,R.layout.st_recyclerview_image_item,mediaList,fragmentManager);
        listView.setAdapter(adaptor);
        // The empty state is decided from the adapter's count once both folders have been read.
        if(adaptor.getCount()== 0){
            noitoms.setVisibility(View.VISIBLE);
        }else{
            noitoms.setVisibility(View.GONE);
        }
    }

    /**
     * A null array falls back to StoregePermition.permissions(). It returns false at the first
     * permission not granted and true when all are granted, including for an empty array.
     */
    private boolean permissionArrayGranted(String[] permissions) {
        if (permissions == null) {
            permissions = StoregePermition.permissions();
        }
        for (String permission : permissions) {
            if (!permissionGranted(permission))
                return false;
        }
        return true;
    }
    private boolean permissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Returns false after starting a request when StoregePermition.checkPermission reports access
     * missing, and true otherwise.
     */
    private boolean checkAndRequestPermissions() {
        if (!StoregePermition.checkPermission(getActivity())) {
            StoregePermition.requestPermission(getActivity());
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled. A grant reloads through getData, while a denial or an
        // empty result, as from an interrupted request, opens PermitionAllowBox instead.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getData();
            } else {
                if(!new PermitionAllowBox().dialog.isShowing()){
                    new PermitionAllowBox().Show((Activity) context,PermitionAllowBox.StoregePermition);
                }
            }
        }
    }
    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     * setCancelable(false) means the dialog can only close through a button.
     */
    private void showDialogOK(DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage("You need to allow access to the permissions.")
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * From Q on, this lists the saved tree through getFromSdcard, skipping children whose Uri
     * contains ".nomedia" and storing each content Uri string as "file_path". Below Q, it lists
     * the first existing candidate folder, storing absolute paths. Neither branch filters by
     * extension, unlike setBasicWhatsApp.
     */
    public void loadStatusFiles(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            DocumentFile[] fromSdcard = getFromSdcard();
            if(fromSdcard != null) {
                for (int i = 0; i < fromSdcard.length; i++) {
                    if(!fromSdcard[i].getUri().toString().contains(".nomedia")){
                        Log.e("path:", fromSdcard[i].getUri().toString());
                        Log.e("path:", fromSdcard[i].getUri().toString());
                        HashMap<String,String> mediaEntry = new HashMap<String, String>();
                        // On this branch "file_path" holds a content Uri string, not a filesystem
                        // path.
                        mediaEntry.put("file_path", fromSdcard[i].getUri().toString());
                        mediaEntry.put("file_name", fromSdcard[i].getName());
                        mediaList.add(mediaEntry);

                        noitoms.setVisibility(View.GONE);
                        // A new adapter is set after every added entry; the one built last shows
                        // the whole list.
                        adaptor = new ImageAdaptor(context,R.layout.st_recyclerview_image_item,mediaList,fragmentManager);
                        listView.setAdapter(adaptor);
                        if(adaptor.getCount()== 0){
                            noitoms.setVisibility(View.VISIBLE);
                        }else{
                            noitoms.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }else{
            // first existing status folder: WhatsApp, WhatsApp Business, then their Android/media locations
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + WHATSAPP_STATUSES_LOCATION;
            File file = new File(filePath);
            // Example: if only the third candidate exists, the first two checks fail and file ends
            // on that folder. If no candidate exists, file ends on the fourth path, exists() fails
            // below, and nothing is added.
            if (!new File(filePath).exists()) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + W_WHATSAPP_STATUSES_LOCATION;
                file = new File(filePath);
                if (!new File(filePath).exists()) {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                    file = new File(filePath);
                    if (!new File(filePath).exists()) {
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                        file = new File(filePath);
                    }
                }
            }

            if (file.exists()) {
                File[] contents = file.listFiles();
                if (contents != null) {
                    for (int f = 0; f < contents.length; f++) {
                        Log.e("path:", "" + contents[f].getPath());
                        File statusFile = contents[f];
                        HashMap<String,String> mediaEntry = new HashMap<String, String>();
                        mediaEntry.put("file_path", statusFile.getAbsolutePath());
                        mediaEntry.put("file_name", statusFile.getName());
                        mediaList.add(mediaEntry);

                        noitoms.setVisibility(View.GONE);
                        adaptor = new ImageAdaptor(context,R.layout.st_recyclerview_image_item,mediaList,fragmentManager);
                        listView.setAdapter(adaptor);
                    }
                }
            }
            // In this branch the empty state is set once, after the folder has been read.
            if(mediaList.size() == 0){
                noitoms.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wraps the saved "WATREE" Uri as a tree DocumentFile. It returns the tree's children only
     * when that tree exists and is a readable and writable directory, and null otherwise,
     * including when access was lost.
     */
    public DocumentFile[] getFromSdcard() {
        DocumentFile file =
                DocumentFile.fromTreeUri(context,
                        Uri.parse(sharedPreferences.getString("WATREE", "")));

        if (file != null && file.exists() && file.isDirectory() && file.canRead() && file.canWrite()) {
            return file.listFiles();
        }
        return null;
    }

    /**
     * Chooses the picker's starting folder as a relative path with "/" encoded as %2F. It prefers
     * api_W_filepath, then api_Filepath, then New_WA_filePath, and otherwise falls back to the
     * WHATSAPP_STATUSES_LOCATION folder without checking that it exists.
     */
    private String getWhatsupFolder() {
        String New_WA_filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + W_WHATSAPP_STATUSES_LOCATION;
        String api_Filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        String api_W_filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        String new_folder = "";
        if (new File(api_W_filepath).exists()) {
            new_folder = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        } else if (new File(api_Filepath).exists()) {
            new_folder = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        } else if (new File(New_WA_filePath).exists()) {
            new_folder = "WhatsApp Business%2FMedia%2F.Statuses";
        } else {
            new_folder = "WhatsApp%2FMedia%2F.Statuses";
        }
        return new_folder;

    }

    /**
     * Opens the system folder picker on the primary storage volume, aimed at the status folder so
     * the user can confirm it directly. The chosen tree returns through onActivityResult under
     * REQUEST_ACTION_OPEN_DOCUMENT_TREE. createOpenDocumentTreeIntent needs API 29 or later.
     */
    private void askPermission() {
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = mStorageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();

        String new_folder = getWhatsupFolder();
        // point the document picker at the status folder
        Uri uri = Uri.parse(((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/") + "%3A" + new_folder);
        Log.w("TAG", "askPermission: uri::" + uri);
        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result does nothing, so "WATREE" stays empty and the next
        // getData opens the picker again.
        if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            try {
                // Persisting the grant keeps access to the tree after the app restarts. A failure
                // is only printed, and the Uri is saved anyway.
                context.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // sharedPreferences was set in getData, which always runs before askPermission
            // launches the picker.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Saved before loadStatusFiles so that getFromSdcard can read it.
            editor.putString("WATREE", treeUri.toString());
            editor.apply();
            loadStatusFiles();
        }
    }
}
