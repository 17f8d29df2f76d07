/*
 * Lists the video files (.mp4 and .3gp) found under a fixed app subfolder of the shared Movies
 * directory, nested subfolders included. Each time the view is created, getPlayList walks
 * MEDIA_PATH into mediaList, which feeds both MpThreeAdaptor and the row click listener. An empty
 * result shows the noitoms layout instead. Tapping a row hands that entry's absolute path and the
 * parent fragment manager to FileAction.
 */
package com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.adapter.MpThreeAdaptor;
import com.pelvivia.gurry.kvbrowser.newsbottem.FileAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Tab1 extends Fragment {
    Context context;
    ListView listView;
    MpThreeAdaptor mpThreeAdaptor;
    String folderName = Environment.DIRECTORY_MOVIES;
    /**
     * Built from the primary external storage root when the instance is constructed. For a root of
     * /storage/emulated/0 it gives /storage/emulated/0/Movies/ plus the app subfolder and a
     * trailing slash.
     */
    final String MEDIA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+folderName+"/Indi Browser/";

  private ArrayList<HashMap<String, String>> mediaList;
  LinearLayout noitoms;
  FragmentManager fragmentManager;

    /**
     * Both parameters are ignored and the arguments Bundle stays empty, so every instance starts
     * the same.
     */
    public static Tab1 newInstance(String param1, String param2) {
    Tab1 fragment = new Tab1();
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
        // Taken from the container, so this needs onCreateView to receive a non-null parent.
        context = container.getContext();
        fragmentManager = getParentFragmentManager();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);
        listView = view.findViewById(R.id.videoList);
        noitoms = view.findViewById(R.id.noitoms);

        mediaList = getPlayList(MEDIA_PATH);

        // With no matches no adapter is set, so the list stays blank and only noitoms is visible.
        if (mediaList.size() != 0) {
            noitoms.setVisibility(View.GONE);
            mpThreeAdaptor = new MpThreeAdaptor(context, R.layout.mptree_itom, mediaList);
            listView.setAdapter(mpThreeAdaptor);
        }else {
            noitoms.setVisibility(View.VISIBLE);
        }

        // position indexes mediaList directly, so the adapter must show the list in this same
        // order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //on click event listener
                new FileAction(context,fragmentManager,mediaList.get(position).get("file_path"));
            }
        });
        return view;
    }


    /**
     * Returns a new list of maps holding "file_path" (absolute) and "file_name". Entries follow
     * the order listFiles reports, with each subfolder's matches inserted where that subfolder
     * appears. Example: a root holding a.mp4, clips/b.3gp and notes.txt yields two entries, for
     * a.mp4 and b.3gp. A missing or unreadable folder gives an empty list; any exception gives
     * null.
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
                        // The subfolder is scanned once to test for null and again to collect its
                        // entries. A null result ends the loop over the rest of this folder.
                        if(getPlayList(file.getAbsolutePath()) != null)
                        {
                            mPlayList.addAll(getPlayList(file.getAbsolutePath()));
                        }
                        else
                        {
                            break;
                        }
                    }
                    // filter for video files
                    else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp"))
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
