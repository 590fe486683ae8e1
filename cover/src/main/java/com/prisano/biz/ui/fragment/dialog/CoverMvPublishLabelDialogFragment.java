/*
 * Presents a full-screen bottom dialog listing the labels passed to newInstance. It highlights the
 * label whose tag id equals the given id and reports a tapped label to an OnLabelSelectListener
 * before dismissing. initData restores the id and list, finds the highlighted index, attaches
 * LabelAdapter, adds a back icon above the list, and builds the two row backgrounds.
 * LabelAdapter's convert picks between those backgrounds by comparing each row's position with
 * selectedPosition. onStart then stretches the window and sets its dimming.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseBottomDialogFragment;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品发布标签选择
 */
public class CoverMvPublishLabelDialogFragment extends BaseBottomDialogFragment {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_list_view_fl)
    FrameLayout mFrameLayout;

    private GradientDrawable selectedBackground;

    private GradientDrawable normalBackground;

    /**
     * Index of the preselected label in the label list. It stays -1 while none matches, so no row
     * gets the highlighted background.
     */
    private int selectedPosition = -1;

    private OnLabelSelectListener listener;

    public static CoverMvPublishLabelDialogFragment newInstance(String labelId, List<CoverLabelBean> labelList) {
        CoverMvPublishLabelDialogFragment fragment = new CoverMvPublishLabelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("labelId", labelId);
        // The list is copied into an ArrayList because Bundle stores parcelable lists only as that
        // type.
        bundle.putParcelableArrayList("key_parcelable_list", new ArrayList<>(labelList));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        String labelId = arguments.getString("labelId");

        List<CoverLabelBean> labelList = arguments.getParcelableArrayList("key_parcelable_list");
        // There is no break, so each matching label overwrites selectedPosition and the last
        // match's indexOf result wins.
        for (CoverLabelBean bean : labelList) {
            if (TextUtils.equals(bean.getTagId(), labelId)) {
                selectedPosition = labelList.indexOf(bean);
            }
        }

        LabelAdapter adapter = new LabelAdapter(labelList);
        mRecyclerView.setAdapter(adapter);

        ImageView imageView = new ImageView(getActivity());
        Drawable backIcon = getTintedDrawable(R.drawable.icon_back_white, R.color.color_CCCCCC);
        imageView.setImageDrawable(backIcon);
        // addView without layout params gives the icon FrameLayout's default params, which the
        // cast below relies on. Index 0 puts the icon first in drawing order, beneath the list.
        mFrameLayout.addView(imageView, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        int imageSize = getResources().getDimensionPixelSize(R.dimen.dp_30);
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(v -> dismiss());


        FrameLayout.LayoutParams options = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Top and bottom margins equal to the 30dp icon size keep the list clear of the back icon,
        // and the padding adds further space inside the scrolling area.
        options.topMargin = imageSize;
        options.bottomMargin = imageSize;
        mRecyclerView.setLayoutParams(options);
        mRecyclerView.setPadding(0, imageSize / 2, 0, imageSize);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Every row shares these two backgrounds; the normal one has no color set.
        selectedBackground = new GradientDrawable();
        selectedBackground.setColor(Color.parseColor("#242426"));
        normalBackground = new GradientDrawable();

        // A tap reports the item at the tapped position to the listener, if one is set, and always
        // dismisses. The listener lives only in a field, so a recreated dialog has none.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (listener != null) {
                listener.onLabelSelected(adapter.getItem(position));
            }
            dismiss();
        });
        mFrameLayout.setBackgroundColor(Color.parseColor("#1C1C1E"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretching to MATCH_PARENT with a null background removes the default window
            // background, and 0.8 dims what lies behind the dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.8f);
            window.setBackgroundDrawable(null);

        }
    }

    public void setOnLabelSelectListener(OnLabelSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLabelSelectListener {
        void onLabelSelected(CoverLabelBean bean);
    }

    private class LabelAdapter extends BaseQuickAdapter<CoverLabelBean, BaseViewHolder> {

        LabelAdapter(@Nullable List<CoverLabelBean> data) {
            // Rows reuse the platform's single-TextView list item, which is why convert looks the
            // row up by android.R.id.text1.
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverLabelBean item) {
            TextView view = helper.getView(android.R.id.text1);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_48);
            view.setLayoutParams(layoutParams);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_publish_label, 0, 0, 0);
            view.setText(item.getTagName());
            view.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_5));
            view.setTextColor(ContextCompat.getColor(CoverMvPublishLabelDialogFragment.this.getContext(), android.R.color.white));
            // Compares the row's adapter position with the index found in initData. Every row gets
            // one of the two backgrounds, so a recycled row never keeps a stale highlight.
            if (helper.getAdapterPosition() == selectedPosition) {
                view.setBackground(selectedBackground);
            } else {
                view.setBackground(normalBackground);
            }
        }
    }

}
