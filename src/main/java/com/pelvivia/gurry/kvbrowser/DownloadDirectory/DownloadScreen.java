/*
 * Sets up a tab strip over a swipeable pager of three fragments. onCreate inflates the layout,
 * finds both views, gives the pager a TabAdaptor and then links the tab strip to the pager.
 * TabAdaptor decides which fragment belongs at each position and what its tab is labelled.
 */
package com.pelvivia.gurry.kvbrowser.DownloadDirectory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab.Tab1;
import com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab.Tab2;
import com.pelvivia.gurry.kvbrowser.DownloadDirectory.tab.Tab3;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;

/**
 * Downloads screen: the saved videos, images and audio, one tab each.
 */
public class DownloadScreen extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_screen);
        tabLayout = findViewById(R.id.download_tabs);
        viewPager = findViewById(R.id.download_pager);
        // The tabs live in the activity's fragment manager, which is the one they hand to
        // FileAction.
        viewPager.setAdapter(new TabAdaptor(getSupportFragmentManager()));
        // Builds one tab per page from the adapter's getCount and getPageTitle, and keeps the
        // selected tab and the shown page in step, so the adapter has to be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The ViewPager is the container each tab inflates into.
     */
    static class TabAdaptor extends FragmentPagerAdapter {
        /**
         * Its length sets the page count, so getItem and getPageTitle are only asked for positions
         * 0 to 2.
         */
        String[] titles = {"Videos", "Images", "Audio"};

        TabAdaptor(FragmentManager fragmentManager) {
            // With this behaviour only the page on screen is resumed; the other created tabs stay
            // at most started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return Tab1.newInstance("", "");
                case 1:
                    return Tab2.newInstance("", "");
                // Position 2, and any position past it, gets Tab3.
                default:
                    return Tab3.newInstance("", "");
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
