/*
 * Binds IndianNewsData items to news cards in a RecyclerView. An item with a null title is shown
 * as a progress spinner instead of a card. A card shows the title and a 300x200 image loaded by
 * Picasso, or a no-image resource. Tapping a card logs a "news_view" event tagged with the user's
 * country, then adds an IndiNews fragment over R.id.content on the back stack, so Back returns to
 * the list.
 */
package com.pelvivia.gurry.kvbrowser.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.NewsManager.NewsClick;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.fireBase.FireBaseSaveData;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.IndianNewsData;
import com.pelvivia.gurry.kvbrowser.indiaNews.IndiNews;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndianNewsAdaptor extends RecyclerView.Adapter<IndianNewsAdaptor.ViewHolder> {

    /**
     * Items in display order, kept by reference. removeAt removes from this same list.
     */
    private List<IndianNewsData> mPostItems;
    Activity activity;
    FragmentManager fragmentManager;
    NewsClick newsClick;

    public IndianNewsAdaptor(List<IndianNewsData> postItems,Activity activity,FragmentManager fragmentManager,NewsClick newsClick) {
        mPostItems = postItems;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
        this.newsClick=newsClick;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.new_indianews, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IndianNewsData item = mPostItems.get(position);

        // A null title marks a placeholder row: the card is hidden and the spinner shown. Both
        // visibilities are set on every bind because holders are recycled.
        if (item.title == null){
            holder.newsCard.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);
        }else{
            holder.newsCard.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
        }
        // On placeholder rows the old text of a recycled holder stays, but the card holding it is
        // hidden.
        if (item.title != null) {
            holder.textViewDescription.setText(item.title);
        }

        // TextUtils.isEmpty is true for both null and "", so either case shows the no-image
        // resource.
        if (TextUtils.isEmpty(item.image_url) || item.image_url==null){
            holder.img.setImageResource(R.mipmap.no_image);
        }else{
            // The image is resized to 300 by 200 pixels before it is placed in the view.
            Picasso.get().load(item.image_url).resize(300,200).into(holder.img);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is saved before the fragment transaction, so it is recorded even if
                // the transaction fails.
                new FireBaseSaveData().saveEvent("news_view", PerManager.getCountry(activity).toString(),activity);
                String backImg = item.image_url;
                // A missing image URL is passed on as "" rather than null.
                if (backImg == null){
                    backImg = "";
                }
                // Adds the detail fragment with the item's image, description, post URL and
                // more_news. "morenews" is used as both the fragment tag and the back-stack name.
                fragmentManager.beginTransaction()
                        .add(R.id.content, IndiNews.newInstance( backImg,item.description,item.post_url,item.more_news), "morenews")
                        .addToBackStack("morenews")
                        .commit();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mPostItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView newsCard;
        TextView textViewDescription;
        ImageView img;
        ProgressBar progress;



        public ViewHolder(View itemView) {
            super(itemView);
            textViewDescription = itemView.findViewById(R.id.title);
            newsCard = itemView.findViewById(R.id.news_card);
            img = itemView.findViewById(R.id.galleryImage);
            progress = itemView.findViewById(R.id.progress);




        }
    }
    /**
     * The removed row is notified, then the following rows are rebound so their click listeners
     * capture the shifted positions.
     */
    public void removeAt(int position) {
        mPostItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mPostItems.size());

    }

}
