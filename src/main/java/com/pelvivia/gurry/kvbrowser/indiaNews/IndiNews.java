/*
 * Fragment showing one news story: an image, an HTML description, a list of related items, a link
 * to the full article and a banner ad. newInstance puts the values into the arguments bundle;
 * onCreate reads them back, and onCreateView builds the views from them. The related items go
 * through the bundle as JSON and are turned back into a MoreModle list with Gson. Tapping the
 * full-article link or a related row starts the webview activity with the url under
 * "EXTRA_SESSION_ID".
 */
package com.pelvivia.gurry.kvbrowser.indiaNews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivia.gurry.kvbrowser.HtmlTextView.HtmlAssetsImageGetter;
import com.pelvivia.gurry.kvbrowser.HtmlTextView.HtmlTextView;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.MoreModle;
import com.pelvivia.gurry.kvbrowser.webview;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndiNews extends Fragment {
    View view;
    ImageView image;
    HtmlTextView desc;
    Context context;
    String img,des;
    LinearLayout listmore;
    String url;
    private AdView mAdView;
    List<MoreModle> moreNews;
    FragmentManager fragmentManager;


    /**
     * Values go in the arguments bundle, so a fragment rebuilt by the system from its arguments
     * has them too; the related items are kept there as JSON.
     */
    public static IndiNews newInstance(String img, String des, String url, List<MoreModle> moreNews) {
        IndiNews newswindow = new IndiNews();
        Bundle args = new Bundle();
        args.putString("img", img);
        args.putString("des", des);
        args.putString("url", url);
        // Gson writes the list as a JSON array string, which onCreate parses back.
        args.putString("more", new Gson().toJson(moreNews));
        newswindow.setArguments(args);
        return newswindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance. Without arguments, b is null and the next
        // line throws.
        Bundle b = getArguments();
        img = b.getString("img");
        des = b.getString("des");
        url = b.getString("url");
        // The anonymous TypeToken keeps the element type List<MoreModle>, so Gson builds MoreModle
        // objects rather than generic maps.
        moreNews = new Gson().fromJson(b.getString("more"), new TypeToken<List<MoreModle>>() {}.getType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context is taken from the container, so the fragment must be added into a parent
        // view.
        context = container.getContext();
        fragmentManager=getFragmentManager();
        view = inflater.inflate(R.layout.fragment_indi_news, container, false);
        mAdView = view.findViewById(R.id.adView);
        image=view.findViewById(R.id.readImage);
        desc=view.findViewById(R.id.des_news);
        listmore=view.findViewById(R.id.listmore);
        TextView newsmore=view.findViewById(R.id.newsmore);

        desc.setHtml(des,new HtmlAssetsImageGetter(desc));
        // Any image string shorter than 5 characters, such as "", is treated as no image, and the
        // logo is shown instead.
        if (img.length()<5)
            image.setImageResource(R.drawable.logo);
        else
        Picasso.get().load(img).error(R.drawable.logo).into(image);

        // Adds the related rows to listmore. This reverses moreNews in place.
        new IndiMore(context,listmore,moreNews);

        newsmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the story's own url, unlike the related rows, which open their item urls.
                Intent startWebviewIntent = new Intent(context, webview.class)
                        .putExtra("EXTRA_SESSION_ID", url);
                context.startActivity(startWebviewIntent);
            }
        });

        // Runs on every view creation, so each new view requests a new ad.
        showAd();
        return view;
    }

    public void showAd(){
        //google ads
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only load failures are logged; the other overrides just call through to the base
                // class.
                Log.e("Google ads Error: ","" + loadAdError);
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Resolves an <img> source as a drawable resource name, looking first in the app's package and
     * then in the platform's "android" package.
     */
    private class DrawableImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {

            int id =
                    context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id == 0) {
                // the drawable is not on the app, try the system
                id = context.getResources().getIdentifier(source, "drawable", "android");
            }
            // if the drawable is not found anywhere, return null
            if (id == 0) {
                // Html then draws no image for this tag.
                return null;
            } else {
                Drawable drawable = null;
                drawable = context.getResources().getDrawable(id);

                // Bounds must be set from the intrinsic size; a drawable left with empty bounds
                // draws nothing inside the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }

    }


}
