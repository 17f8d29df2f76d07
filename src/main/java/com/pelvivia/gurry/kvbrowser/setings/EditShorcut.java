/*
 * Lists every shortcut row from MyDBHandler in a vertical RecyclerView, and rebuilds that list
 * when the edit window reports a saved change through UpdateShort.updateShotcut. getShortCut needs
 * list and help_shortcut to be found already, so onCreate calls it only after the layout and
 * layout manager are set.
 */
package com.pelvivia.gurry.kvbrowser.setings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.setings.adaptor.EditshorcutAdaptor;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import java.util.ArrayList;

public class EditShorcut extends AppCompatActivity  implements Editshortwindow.UpdateShort{

    private RecyclerView.LayoutManager layoutManager;
    RecyclerView list;
    LinearLayout help_shortcut;
    EditshorcutAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shorcut);
        list = (RecyclerView) findViewById(R.id.editshortcut_list);
        help_shortcut=findViewById(R.id.help_shortcut);
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        getShortCut();
    }
    /**
     * Each call opens the database, reads all rows and installs a new adaptor. When there are zero
     * rows, the list is hidden and the help panel shown; a non-empty result leaves both
     * visibilities as they were.
     */
    public void getShortCut() {
        MyDBHandler db = new MyDBHandler(this);
        ArrayList<ShortModle> shortcuts = db.getAllData();
        adaptor = new EditshorcutAdaptor(this,shortcuts,getSupportFragmentManager(),"short");
        list.setAdapter(adaptor);
        if (shortcuts.size()==0){
            list.setVisibility(View.GONE);
            help_shortcut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateShotcut() {

        // The adaptor notified here is the new one that getShortCut has just set.
        getShortCut();
        adaptor.notifyDataSetChanged();
    }


    public void backShort(View view) {

        finish();

    }
}
