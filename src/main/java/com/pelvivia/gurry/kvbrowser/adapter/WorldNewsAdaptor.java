/*
 * Binds a list of Articles into RecyclerView rows, where each row shows the article title and a
 * Picasso-loaded image, and a tap passes the article's details to NewsButtom. The list is kept by
 * reference rather than copied, so clear and removeLoading change the caller's list and then
 * notify the RecyclerView. The ad holder loads a native ad through AdLoader, fills its headline
 * and media views once the ad arrives, and shows a Toast if loading fails. Every position reports
 * the normal view type, and onCreateViewHolder inflates the article layout whatever type it is
 * given.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsClick;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.indiaNews.pagination.BaseViewHolder;
import com.pelvivia.gurry.kvbrowser.newsbottem.NewsButtom;
import com.pelvivia.gurry.kvbrowser.newsclint.modle.Articles;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WorldNewsAdaptor extends RecyclerView.Adapter<BaseViewHolder> {
    Activity activity;
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    private boolean isLoaderVisible = false;
    /**
     * This is the caller's own list, so changes made here and by the caller are seen by both.
     */
    private List<Articles> mPostItems;
    NewsClick newsClick;
    FragmentManager fragmentManager;

    public WorldNewsAdaptor(Activity activity, List<Articles> articles) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        mPostItems = articles;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.new_indianews, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder reads mPostItems at this position during its own onBind.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0.
        if (mPostItems.size() > 0) {
            return mPostItems.size();
        }
        return 0;

    }

    /**
     * The position argument is ignored. Only the flag is reset, and the list is left unchanged.
     */
    public void addPst(int position) {
        isLoaderVisible = false;

    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Removes the last element. With 5 items, index 4 is removed and notifyItemRemoved(4) is
        // sent. With an empty list, index -1 is passed, but getItem returns null before indexing,
        // so nothing is removed.
        int position = mPostItems.size() - 1;
        Articles item = getItem(position);
        if (item != null) {
            mPostItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Empties the shared list and asks the RecyclerView to redraw every row.
        mPostItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an index out of range makes
     * List.get throw IndexOutOfBoundsException.
     */
    Articles getItem(int position) {
        if (mPostItems.size() != 0) {
            return mPostItems.get(position);
        } else {
            return null;
        }
    }

    /**
     * The views are looked up once when the holder is created and then reused on every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView textViewDescription;
        ImageView img;
        CardView newsCard;

        ViewHolder(View itemView) {
            super(itemView);
            textViewDescription = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.galleryImage);
            newsCard = itemView.findViewById(R.id.news_card);
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Articles article = mPostItems.get(position);
            // Appending "" turns a null title into the text "null".
            textViewDescription.setText(article.title+"");
            // A null or empty image URL skips Picasso. Both branches set the image, so a recycled
            // row never keeps the previous article's picture.
            if (!TextUtils.isEmpty(article.urlToImage)&&article.urlToImage != null){
                // Picasso resizes the image to 300 by 200 pixels before displaying it.
                Picasso.get().load(article.urlToImage).resize(300, 200).into(img);
            }else {
                img.setImageResource(R.drawable.serverimage_error);
            }
            // The listener captures the article bound here and is replaced each time the row is
            // bound again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            // A null image URL is passed on as an empty string. The NewsButtom
                            // reference is not kept.
                            String image = article.urlToImage == null ? "" : article.urlToImage;
                            new NewsButtom(activity,article.description,article.url,image);

                }
            });

        }
    }

    public class ProgressHolder extends BaseViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void clear() {

        }
    }


//ads

    public class MediamNews extends BaseViewHolder {
        NativeAdView nativeAdView;
        MediamNews(View itemView) {
            super(itemView);
            // The row's root view must itself be a NativeAdView, or this cast throws
            // ClassCastException.
            nativeAdView = (NativeAdView) itemView;

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Each bind starts a new ad request for this view.
            showNews(nativeAdView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Initializes MobileAds, builds a loader for the ad unit, and starts the request. The ad is
     * displayed later, asynchronously, from the loaded callback.
     */
    public void showNews(NativeAdView nativeAdView){
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdLoader adLoader = new AdLoader.Builder(activity,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        displayNativeAd(nativeAdView,nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failures are reported as domain, code and message in a short Toast.
                        String error = String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                        Toast.makeText( activity, "Failed to load native ad with error " + error,      Toast.LENGTH_SHORT).show();
                    }
                }).build();

        // Load the AdRequest into the AdLoader specified earlier.
        AdRequest.Builder builder = new AdRequest.Builder();
        adLoader.loadAd(builder.build());
    }

    /**
     * The headline text is filled in, and the headline and media views are registered before
     * setNativeAd hands the ad to the view.
     */
    private void displayNativeAd(NativeAdView nativeAdView, NativeAd nativeAd) {
        LayoutInflater inflater = (LayoutInflater) nativeAdView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView headView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        headView.setText(nativeAd.getHeadline());

        nativeAdView.setHeadlineView(headView);
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setNativeAd(nativeAd);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_TYPE_NORMAL, which matches onCreateViewHolder always
        // inflating the article layout.
        return VIEW_TYPE_NORMAL;
    }
}
