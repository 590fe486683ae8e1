/*
 * Rows are rebuilt from channel beans by setStyles, and the chosen channel id is held in
 * selectedStyle. Because setStyles reapplies the held selection, setSelectedStyle may be called
 * before or after it. A row tap first updates the selection, then notifies the listener, then
 * dismisses.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisano.biz.bean.MainChannelBean;

import java.util.List;

/**
 * Drop-down list of music styles (channels); picking one reports its id and name, and whether it differs from the current one.
 */
public class MusicStylePopup extends PopupWindow {
    public interface OnStyleSelectedListener {
        /**
         * defaultStyle is 0 when the tapped id equals the previous selection and 1 otherwise.
         */
        void onStyleSelected(String style, String content, int defaultStyle);
    }

    private final LinearLayout list;
    private OnStyleSelectedListener listener;
    private String selectedStyle;

    public MusicStylePopup(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void setOnStyleSelectedListener(OnStyleSelectedListener listener) {
        this.listener = listener;
    }

    public void setStyles(List<MainChannelBean> styles) {
        list.removeAllViews();
        for (MainChannelBean bean : styles) {
            TextView item = new TextView(list.getContext());
            item.setText(bean.getMusi_channel());
            item.setPadding(40, 24, 40, 24);
            // The tag holds the id, so setSelectedStyle matches rows by id and not by the shown
            // name.
            item.setTag(bean.getMusi_channel_id());
            item.setOnClickListener(v -> {
                String style = bean.getMusi_channel_id();
                // Read before setSelectedStyle overwrites it. With "5" selected, tapping "5" gives
                // 0 and tapping "7" gives 1.
                int changed = TextUtils.equals(style, selectedStyle) ? 0 : 1;
                setSelectedStyle(style);
                if (listener != null) {
                    listener.onStyleSelected(style, bean.getMusi_channel(), changed);
                }
                dismiss();
            });
            list.addView(item);
        }
        // Reapplies a selection made before the rows existed. A null selectedStyle matches only
        // rows whose id is null.
        setSelectedStyle(selectedStyle);
    }

    public void setSelectedStyle(String style) {
        selectedStyle = style;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Marks each row whose tag equals style and clears the rest, so an id that is not in
            // the list leaves no row selected.
            list.getChildAt(i).setSelected(TextUtils.equals((String) list.getChildAt(i).getTag(), style));
        }
    }
}
