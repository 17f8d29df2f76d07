/*
 * Screen listing the blocked sites. onCreate sets up a vertical RecyclerView and then calls
 * getShortCut. getShortCut loads every stored row through BlockSite into a BlockSiteAdaptor tagged
 * "Block". When there are no rows, the list is hidden and the help view is shown instead.
 */
package com.pelvivia.gurry.kvbrowser.block_site;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.adapter.BlockSiteAdaptor;
import com.pelvivia.gurry.kvbrowser.short_sites.SiteBlockModle;

import java.util.ArrayList;

public class BlockSiteScreen extends AppCompatActivity {
    RecyclerView list;
    BlockSiteAdaptor adaptor;
    LinearLayout help_shortcut;

    private RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_site_screen);
        list=findViewById(R.id.editshortcut_list);
        help_shortcut=findViewById(R.id.help_shortcut);
        // Fixed size tells RecyclerView that adapter changes do not resize the list view itself.
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(BlockSiteScreen.this);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        getShortCut();
    }

    public void getShortCut() {
        // Constructing BlockSite here sets the static database handler that getAll reads, so this
        // line must precede the getAll call.
        BlockSite  blockSite= new BlockSite(this);
         ArrayList<SiteBlockModle> frequentlyVisitedModelArrayList = blockSite.getAll();
         adaptor = new BlockSiteAdaptor(this,frequentlyVisitedModelArrayList,getSupportFragmentManager(),"Block");
        list.setAdapter( adaptor);

        // Only the empty case changes visibility; with one or more rows the views keep their
        // layout visibility.
        if (frequentlyVisitedModelArrayList.size()==0){
            list.setVisibility(View.GONE);
            help_shortcut.setVisibility(View.VISIBLE);

        }

    }



    /**
     * The single View parameter fits the signature Android requires for click handlers named in a
     * layout; the method closes this screen.
     */
    public void backBlock(View view) {
        finish();
    }

}
