/*
 * Lists the picture files (.jpg and .jpeg) under a fixed app subfolder of the shared Pictures
 * directory and its subfolders. onCreateView scans MEDIA_PATH with getPlayList into mediaList,
 * then either binds it to MpThreeAdaptor or shows the noitoms placeholder. Tapping a row passes
 * the entry's absolute path to FileAction together with the parent fragment manager, fetched at
 * click time. Both logs report the folder constant and the full path being scanned.
 */
package com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.adapter.MpThreeAdaptor;
import com.pelvivia.gurry.kvbrowser.newsbottem.FileAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Tab2 extends Fragment {
    Context context;
    ListView listView;
    MpThreeAdaptor mpThreeAdaptor;

    String folderName = Environment.DIRECTORY_PICTURES;
    /**
     * Resolved at construction from the primary external storage root. For example,
     * /storage/emulated/0 gives /storage/emulated/0/Pictures/ followed by the app subfolder and a
     * trailing slash.
     */
    final String MEDIA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+folderName+"/Indi Browser/";

    private ArrayList<HashMap<String, String>> mediaList;
    LinearLayout noitoms;

    /**
     * The arguments are unused and the Bundle is left empty.
     */
    public static Tab2 newInstance(String param1, String param2) {
        Tab2 fragment = new Tab2();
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
        // Requires a non-null container, since the context is taken from it.
        context = container.getContext();
        Log.e("image path",">>>>>>>>>"+folderName);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab2, container, false);
        Log.w("File Path", "============ " + MEDIA_PATH);
        listView = view.findViewById(R.id.imageList);
        noitoms = view.findViewById(R.id.noitoms);

        // Scanning happens on the thread that creates the view, each time the view is recreated,
        // so the list reflects the folder at that moment.
        mediaList = getPlayList(MEDIA_PATH);

        // No adapter is attached when nothing matched; the placeholder is shown instead.
        if (mediaList.size() != 0) {
            noitoms.setVisibility(View.GONE);
            mpThreeAdaptor = new MpThreeAdaptor(context, R.layout.mptree_itom, mediaList);
            listView.setAdapter(mpThreeAdaptor);
        }else {
            noitoms.setVisibility(View.VISIBLE);
        }

        // position indexes mediaList directly, so the adapter must keep the list's order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getParentFragmentManager is called inside the click, so it needs the fragment to
                // still be attached when the row is tapped.
                new FileAction(context,getParentFragmentManager(),mediaList.get(position).get("file_path"));
                //on click event listener
            }
        });
        return view;
    }
    /**
     * Depth-first walk that returns a fresh list of maps keyed "file_path" and "file_name".
     * Example: a root holding x.jpg, sub/y.jpeg and z.png gives entries for x.jpg and y.jpeg. A
     * folder that listFiles cannot read contributes nothing; an exception anywhere returns null.
     */
    ArrayList<HashMap<String, String>> getPlayList(String rootPath)
    {
        ArrayList<HashMap<String, String>> mPlayList = new ArrayList<HashMap<String, String>>();

        try
        {
            File rootFolder = new File(rootPath);
            File[] files = rootFolder.listFiles(); // null if the folder is missing or unreadable
            if (files != null)
            {
                for (File file : files)
                {
                    if(file.isDirectory())
                    {
                        // Each subfolder is walked twice, first for the null test and then to take
                        // its list. A null result stops scanning the remaining entries of this
                        // folder.
                        if(getPlayList(file.getAbsolutePath()) != null)
                        {
                            mPlayList.addAll(getPlayList(file.getAbsolutePath()));
                        }
                        else
                        {
                            break;
                        }
                    }
                    // filter for .jpg
                    else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg")) // check for .jpg ext.
                    {
                        HashMap<String, String> mediaEntry = new HashMap<String, String>();
                        mediaEntry.put("file_path", file.getAbsolutePath()); //absolute path
                        mediaEntry.put("file_name", file.getName());
                        mPlayList.add(mediaEntry);
                    }
                }
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return mPlayList;
    }
}
