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

import com.pelvivia.gurry.kvbrowser.BingNews.BingNewsValue;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsClick;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.fireBase.FireBaseSaveData;
import com.pelvivia.gurry.kvbrowser.newsbottem.NewsButtom;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for news rows; a row whose description is null is shown as a loading spinner instead of
 * a card.
 */
public class BingNewsAdaptor extends RecyclerView.Adapter<BingNewsAdaptor.ViewHolder> {


    private List<BingNewsValue> mPostItems;
    Activity activity;
    NewsClick newsClick;
    FragmentManager fragmentManager;
    public BingNewsAdaptor(List<BingNewsValue>mPostItems,Activity activity,FragmentManager fragmentManager) {
        this.mPostItems = mPostItems;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
        this.newsClick = newsClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View postView = inflater.inflate(R.layout.new_indianews, parent, false);
        return new ViewHolder(postView);
    }
    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get the data model based on position
        final BingNewsValue item  = mPostItems.get(position);
        // Set item views based on your views and data model
        TextView textViewDescription =holder.textViewDescription;
        // A null description marks a placeholder row, so the card is hidden and the spinner shown.
        if (item.description==null){
            holder.newsCard.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);

        }else {
            // Both views are set in both branches because holders are recycled; otherwise a reused
            // placeholder row would keep its spinner.
            holder.newsCard.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
        }
        textViewDescription.setText(item.description);
        // With no image or an empty thumbnail URL, the bundled image is shown, which also replaces
        // any picture left in a recycled holder.
        if (item.image!=null&&item.image.thumbnail.contentUrl!=null
                && !TextUtils.isEmpty(item.image.thumbnail.contentUrl)){
            // Decodes at 300x200 pixels to keep each row's bitmap small.
            Picasso.get().load(item.image.thumbnail.contentUrl).resize(300,200).into(holder.img);
        }
        else {
            holder.img.setImageResource(R.mipmap.no_image);
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String imgUrl=",";
                if (item.image!=null){
                    imgUrl= item.image.thumbnail.contentUrl;
                }else {
                    imgUrl="";
                }

                FireBaseSaveData fireBaseSaveData=new FireBaseSaveData();
                // Logs a "news_view" event tagged with the stored country before the story opens.
                fireBaseSaveData.saveEvent("news_view", PerManager.getCountry(activity) .toString(),activity);

                new NewsButtom(activity, item.description, item.url, imgUrl);

            }
        });

    }



    @Override
    public int getItemCount() {
        return mPostItems.size();
    }

    /**
     * Replaces the contents of the list given to the constructor in place, then redraws every row.
     */
    public  void  addItems(List<BingNewsValue> list){
        if (mPostItems.size()!=0){
            mPostItems.clear();
        }
        mPostItems.addAll(list);
        notifyDataSetChanged();
    }



    public void removeAt(int position) {
        // Notifying the removed slot and then the rows after it makes later rows rebind at their
        // shifted positions.
        mPostItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mPostItems.size());
    }


    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewDescription;
        CardView newsCard;
        ImageView img;
        ProgressBar progress;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {

            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            textViewDescription = (TextView) itemView.findViewById(R.id.title);
            newsCard = (CardView) itemView.findViewById(R.id.news_card);
            img = (ImageView) itemView.findViewById(R.id.galleryImage);
            progress=(ProgressBar)itemView.findViewById(R.id.progress);
        }
    }
}
