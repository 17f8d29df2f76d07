package com.pelvivia.gurry.kvbrowser.indiaNews.pagination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for paged lists. Subclasses that show data override onBind and call super first.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    // The position of the last onBind, for subclasses.
    protected int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Resets the row's views before it is bound again.
     */
    protected abstract void clear();

    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }
}
