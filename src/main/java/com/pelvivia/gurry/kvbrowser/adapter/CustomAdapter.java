/*
 * Binds Articles to news rows in a RecyclerView: title, author, description and an image loaded as
 * a Bitmap through Glide, with a fallback drawable when the image URL is missing. Tapping a row
 * opens NewsButtom with the article's description, link and image URL. getProportionalBitmap is a
 * standalone helper that scales a bitmap to a target width or height while keeping its aspect
 * ratio. Binding and clicks both read the article list by position.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.newsbottem.NewsButtom;
import com.pelvivia.gurry.kvbrowser.newsclint.modle.Articles;

import java.util.List;

public  class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
    public static String BASE_REQ_URL = "https://translate.yandex.net/api/v1.5/tr.json/";
    Context context;
    /**
     * Held by reference; rows and click handlers index into it by position, so it has to match
     * what the adapter last reported.
     */
    private List<Articles> articles;
    private Activity activity;
    private String mLanguageCodeFrom = "en";
    private String mLanguageCodeTo = "en";

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewDescription;
        ImageView imageViewIcon;
        TextView other;
        TextView time;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = (TextView) itemView.findViewById(R.id.title);
            this.textViewDescription = (TextView)itemView.findViewById(R.id.sdetails);
            this.imageViewIcon = (ImageView)itemView.findViewById(R.id.galleryImage);
            this.other=(TextView)itemView.findViewById(R.id.author);
            this.time= (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * activity serves as Glide's lifecycle owner, tying image loads to it, and as the context for
     * NewsButtom.
     */
    public CustomAdapter(Activity activity, List<Articles> articles) {
        this.activity=activity;
        this.articles = articles;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem= inflater.inflate(R.layout.indiannews_itoms, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView textViewDescription = holder.textViewDescription;
        ImageView imageViewIcon = holder.imageViewIcon;
        TextView author = holder.other;
        final TextView time = holder.time;
        // Any exception while filling the texts or starting the image load is caught and dropped,
        // so the click listener below is still attached.
        try {
            textViewName.setText(articles.get(listPosition).title);
            // A null author or description leaves that TextView empty.
            author.setText(articles.get(listPosition).author);

            textViewDescription.setText(articles.get(listPosition).description);
            // A null URL, or one shorter than 5 characters, counts as missing and gets the error
            // image.
            if (articles.get(listPosition).urlToImage == null || articles.get(listPosition).urlToImage.length()<5){
                imageViewIcon.setImageResource(R.drawable.serverimage_error);
            }else {
                // Loads as a Bitmap into a custom target that writes into this holder's image view
                // only while the holder still shows this position.
                Glide.with(activity)
                        .asBitmap()
                        .load(articles.get(listPosition).urlToImage)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // presuming we need to set the image in our newsImageView here..
                                if (holder.getAdapterPosition() == listPosition)
                                    holder.imageViewIcon.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // we can do nothing here.
                            }

                        });

            }
        }catch (Exception e){

        }
        // Same list object as the field, not a copy, so the listener sees later changes to it.
        final List<Articles> finalNews = articles;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches overwrite the initial value, so a null image URL is passed on as
                // an empty string.
                String news_image=",";
                if (finalNews.get(listPosition).urlToImage!=null){
                    news_image=finalNews.get(listPosition).urlToImage;
                }else {
                    news_image="";
                }
                new NewsButtom(activity,finalNews.get(listPosition).description,finalNews.get(listPosition).url,news_image);
            }
        });

    }


    /**
     * Scales bitmap so the chosen side becomes newDimensionXorY and the other side keeps the
     * ratio, truncated to int. For a 400x300 bitmap, ("x", 200) gives 200x150 and ("y", 100) gives
     * ratio 0.333 and width 133, so 133x100. A null bitmap returns null, and any XorY other than x
     * or y returns the input unchanged.
     */
    public Bitmap getProportionalBitmap(Bitmap bitmap, int newDimensionXorY, String XorY) {
        if (bitmap == null) {
            return null;
        }

        float xyRatio = 0;
        int newWidth = 0;
        int newHeight = 0;

        // Lower-cased first, so "X" and "Y" also match.
        if (XorY.toLowerCase().equals("x")) {
            xyRatio = (float) newDimensionXorY / bitmap.getWidth();
            newHeight = (int) (bitmap.getHeight() * xyRatio);
            // Filtering is on for smoother scaling; when the size already matches,
            // createScaledBitmap returns the source bitmap itself.
            bitmap = Bitmap.createScaledBitmap(
                    bitmap, newDimensionXorY, newHeight, true
            );
        } else if (XorY.toLowerCase().equals("y")) {
            xyRatio = (float) newDimensionXorY / bitmap.getHeight();
            newWidth = (int) (bitmap.getWidth() * xyRatio);
            bitmap = Bitmap.createScaledBitmap(
                    bitmap, newWidth, newDimensionXorY, true
            );
        }

        return bitmap;
    }


    @Override
    public int getItemCount() {
        // One row per article.
        return articles.size();
    }
}
