/*
 * Shows the stored browsing history as a vertical list and lets the user clear it. onCreate reads
 * every record once through AddHistory.getAll. It attaches an adapter only when at least one
 * record exists, so an empty history leaves the RecyclerView with no adapter and nothing drawn.
 * Clearing goes through a confirmation dialog. Confirming finishes the activity and restarts it
 * with its own intent, so the list is reread rather than updated in place. The home button simply
 * finishes the screen.
 */
package com.pelvivia.gurry.kvbrowser;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.adapter.MyHistoryAdaptor;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;

import java.io.File;
import java.util.ArrayList;

public class Histrory_list extends BaseActivity {
    MyHistoryAdaptor adaptor;
    AddHistory addHistory;
    ImageButton home;
    History history = new History();
    String item;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView listView;
    private File mediaStorageDir;
    ImageButton remove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histrory_list);
        // The instance is built with this activity, but records are read and cleared through the
        // static getAll and deleteAll calls.
        this.addHistory = new AddHistory(this);
        this.remove = (ImageButton) findViewById(R.id.delet);
        this.listView = (RecyclerView) findViewById(R.id.histList);
        this.home = (ImageButton) findViewById(R.id.home);
        this.layoutManager = new LinearLayoutManager(this);
        this.listView.setLayoutManager(this.layoutManager);
        // Sets this screen's entry in the recents list to the app name and logo built by
        // newTaskDescription.
        setTaskDescription(newTaskDescription());
        ArrayList<ShortModle> fullHistory = AddHistory.getAll();
        // With zero records no adapter is set, so the list stays blank instead of showing an empty
        // adapter.
        if (fullHistory.size() != 0) {
            this.adaptor = new MyHistoryAdaptor(this, fullHistory, getSupportFragmentManager());
            this.listView.setAdapter(this.adaptor);
            this.adaptor.notifyDataSetChanged();
        }
        this.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Histrory_list.this);
                final View dialogView = Histrory_list.this.getLayoutInflater().inflate(R.layout.delete_dilog, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                Button delete = (Button) dialogView.findViewById(R.id.delete);
                Button cancel = (Button) dialogView.findViewById(R.id.cancle);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddHistory.deleteAll();
                        dialog.dismiss();
                        // Finishing and then starting the same intent recreates the screen, so
                        // onCreate runs again and reloads the history after deleteAll.
                        Histrory_list.this.finish();
                        Histrory_list.this.startActivity(Histrory_list.this.getIntent());
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Histrory_list.this.finish();
            }
        });
    }

    /**
     * Decodes the logo drawable into a bitmap and pairs it with the app name string for the
     * recents entry.
     */
    private ActivityManager.TaskDescription newTaskDescription() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        String title = getString(R.string.app_name);
        return new ActivityManager.TaskDescription(title, icon);
    }
}
