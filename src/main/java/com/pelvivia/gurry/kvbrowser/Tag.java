/*
 * Lists the records returned by BookMarkeData.getAllHistory and lets the user clear them.
 * getShortCut is the single refresh path. onCreate calls it once after wiring the buttons. The
 * delete dialog's confirm button calls it again after deleteAllhistory, so the list and the
 * empty-state panel update without restarting the activity. The home button finishes the screen.
 */
package com.pelvivia.gurry.kvbrowser;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.adapter.HistoryAdaptor;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;

import java.util.ArrayList;

public class Tag extends BaseActivity {
    HistoryAdaptor adaptor;
    ImageButton home;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout noitoms;
    ImageButton remove;
    RecyclerView taglist;
    TagHist tag = new TagHist();
    /**
     * Replaced on each getShortCut call, so this initial empty list is only in place until
     * onCreate's first refresh.
     */
    ArrayList<ShortModle> lst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        this.remove = (ImageButton) findViewById(R.id.removehist);
        this.taglist = (RecyclerView) findViewById(R.id.histList);
        this.home = (ImageButton) findViewById(R.id.home);
        this.noitoms = (LinearLayout) findViewById(R.id.noitoms);
        this.layoutManager = new LinearLayoutManager(this);
        this.taglist.setLayoutManager(this.layoutManager);
        this.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog uses the custom dialog theme and the delete_dilog layout; the
                // TextView casts below accept either a TextView or a Button, since Button extends
                // TextView.
                final Dialog dialog = new Dialog(Tag.this, R.style.Theme_CustomDialog);
                dialog.setContentView(R.layout.delete_dilog);
                TextView txtYes = (TextView) dialog.findViewById(R.id.delete);
                TextView txtNo = (TextView) dialog.findViewById(R.id.cancle);
                txtYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A separate BookMarkeData is created for the delete; getShortCut then
                        // builds its own instance to reread the data.
                        BookMarkeData db = new BookMarkeData(Tag.this);
                        db.deleteAllhistory();
                        // The list is rebuilt before the dialog is dismissed, so it already shows
                        // the cleared state when the dialog closes.
                        Tag.this.getShortCut();
                        dialog.dismiss();
                    }
                });
                txtNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tag.this.finish();
            }
        });
        // First load, done after the listeners are set so the screen is fully wired when the
        // adapter appears.
        getShortCut();
    }

    /**
     * Builds a new adapter from a fresh query on every call. The empty-state panel shows when
     * there are no items and is removed otherwise.
     */
    public void getShortCut() {
        BookMarkeData db = new BookMarkeData(this);
        this.lst = db.getAllHistory();
        this.adaptor = new HistoryAdaptor(this, this.lst, getSupportFragmentManager());
        this.taglist.setAdapter(this.adaptor);
        this.adaptor.notifyDataSetChanged();
        if (this.adaptor.getItemCount() == 0) {
            this.noitoms.setVisibility(View.VISIBLE);
        } else {
            this.noitoms.setVisibility(View.GONE);
        }
    }
}
