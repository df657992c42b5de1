package com.fenranex.ghanadating.libs.ads.recylerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.ghanadating.base.BaseActivity;
import com.fenranex.ghanadating.base.ads.nativead.NativeAd;
import com.fenranex.ghanadating.databinding.ContentConversationsListItemNativeAdBinding;
import com.fenranex.ghanadating.libs.LinearLazyLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged vertical list (see FullLinearRecyclerViewAdapter) that shows a native ad after every
 * AD_INTERVAL rows. Subclasses deal only with their own rows: the child methods receive the
 * row's index in getItems(), never a position that counts the ads. Ads appear only when an ad
 * size was given and disableAds(false) is in effect.
 */
public abstract class NativeAdLinearRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_INTERVAL = 8;
    private static final int NATIVE_AD_VIEW_TYPE = -1001;

    protected final List<Object> mItems = new ArrayList<>();
    private final BaseActivity activity;
    private final RecyclerView recyclerView;
    private final NativeAd.Size adSize;
    private final LinearLazyLoader lazyLoader;
    /**
     * One ad per slot, kept so a rebound slot shows the ad it already loaded.
     */
    private final SparseArray<NativeAd> nativeAds = new SparseArray<>();
    private boolean adsDisabled = false;

    public NativeAdLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView, NativeAd.Size adSize) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adSize = adSize;
        this.lazyLoader = new LinearLazyLoader(recyclerView);
    }

    /**
     * Without an ad size the list shows no ads.
     */
    public NativeAdLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this(activity, recyclerView, null);
    }

    public abstract int getChildItemViewType(int position);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout nativeAdContainer;

        NativeAdViewHolder(ContentConversationsListItemNativeAdBinding binding) {
            super(binding.getRoot());
            nativeAdContainer = binding.nativeAdContainer;
        }
    }

    private boolean showsAds() {
        return adSize != null && !adsDisabled;
    }

    private int adCount() {
        return showsAds() ? mItems.size() / AD_INTERVAL : 0;
    }

    /**
     * Ads sit at positions AD_INTERVAL, 2 * AD_INTERVAL + 1, ...: after each full block of rows.
     */
    private boolean isAdPosition(int position) {
        return showsAds() && (position + 1) % (AD_INTERVAL + 1) == 0;
    }

    private int childPosition(int position) {
        return showsAds() ? position - (position + 1) / (AD_INTERVAL + 1) : position;
    }

    private int adapterPosition(int childPosition) {
        return showsAds() ? childPosition + childPosition / AD_INTERVAL : childPosition;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public LinearLazyLoader getLazyLoader() {
        return lazyLoader;
    }

    public void disableAds(boolean disable) {
        if (adsDisabled != disable) {
            adsDisabled = disable;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size() + adCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return NATIVE_AD_VIEW_TYPE;
        }
        return getChildItemViewType(childPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            return new NativeAdViewHolder(ContentConversationsListItemNativeAdBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            int slot = (position + 1) / (AD_INTERVAL + 1) - 1;
            NativeAd nativeAd = nativeAds.get(slot);
            LinearLayout container = ((NativeAdViewHolder) holder).nativeAdContainer;
            // show() first hands the ad its container, which load() fills once an ad arrives.
            if (nativeAd == null) {
                nativeAd = new NativeAd(activity, adSize);
                nativeAds.put(slot, nativeAd);
                nativeAd.show(container);
                nativeAd.load(null);
            } else {
                nativeAd.show(container);
            }
            return;
        }
        onBindChildViewHolder(holder, childPosition(position));
    }

    public void updateDataSet(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        lazyLoader.reset();
        notifyDataSetChanged();
    }

    public void addItems(List<?> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
        if (!items.isEmpty()) {
            lazyLoader.setLoaded();
        }
    }

    /**
     * Index of item in getItems(), or -1.
     */
    public int getItemPosition(Object item) {
        return mItems.indexOf(item);
    }

    /**
     * Replaces the row at position (an index in getItems()) and redraws it.
     */
    public void updateItem(int position, Object item) {
        mItems.set(position, item);
        notifyItemChanged(adapterPosition(position));
    }
}
