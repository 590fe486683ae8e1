/*
 * Binds the detail screen's eleven SuperTextView rows, the identification text, the expand link
 * and the action button into MineMyWorksRecordDetailActivity's fields by id. Taps on the expand
 * text call onTvClick and taps on the button call onBtnClick, each through a debounced listener.
 * Both click views are kept in fields so that unbind can detach their listeners. unbind then
 * clears the target, and a repeat call returns at once.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class MineMyWorksRecordDetailActivity_ViewBinding<T extends MineMyWorksRecordDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View expandView;
    private View buttonView;


    @UiThread
    public MineMyWorksRecordDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the layout lacks the id or the
        // view has a different type, so the layout ids and field types must match.
        target.stvRecordtype = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_recordtype, "field 'stvRecordtype'", SuperTextView.class);
        target.stvWorkname = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_workname, "field 'stvWorkname'", SuperTextView.class);
        target.stvWorktype = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_worktype, "field 'stvWorktype'", SuperTextView.class);
        target.stvCi = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_ci, "field 'stvCi'", SuperTextView.class);
        target.stvQu = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_qu, "field 'stvQu'", SuperTextView.class);
        target.stvChang = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_chang, "field 'stvChang'", SuperTextView.class);
        target.stvRecordfile = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_recordfile, "field 'stvRecordfile'", SuperTextView.class);
        target.stvRecordman = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_recordman, "field 'stvRecordman'", SuperTextView.class);
        target.stvIdcard = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_idcard, "field 'stvIdcard'", SuperTextView.class);
        target.stvRecordnum = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_recordnum, "field 'stvRecordnum'", SuperTextView.class);
        target.stvRecordtime = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_stv_recordtime, "field 'stvRecordtime'", SuperTextView.class);
        target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_detail_tv_identification, "field 'tvIdentification'", TextView.class);

        // Looked up as a plain View because it serves both as the tvExpand field and as the click
        // source for onTvClick.
        expandView = Utils.findRequiredView(source, R.id.at_mine_my_works_record_detail_tv_expand, "field 'tvExpand' and method 'onTvClick'");
        target.tvExpand = Utils.castView(expandView, R.id.at_mine_my_works_record_detail_tv_expand, "field 'tvExpand'", TextView.class);
        // Debouncing drops rapid repeat taps, so a double tap shows the explanation dialog only
        // once.
        expandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvClick();
            }
        });

        // The same pattern applies to the button: one lookup serves both the mButton field and the
        // onBtnClick listener.
        buttonView = Utils.findRequiredView(source, R.id.at_mine_my_works_record_detail_btn, "field 'mButton' and method 'onBtnClick'");
        target.mButton = Utils.castView(buttonView, R.id.at_mine_my_works_record_detail_btn, "field 'mButton'", Button.class);
        // Debouncing keeps a double tap from starting two certificate fetches in a row.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        if (target == null) {
            return;
        }
        // The listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        expandView.setOnClickListener(null);
        expandView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
        target = null;
    }
}
