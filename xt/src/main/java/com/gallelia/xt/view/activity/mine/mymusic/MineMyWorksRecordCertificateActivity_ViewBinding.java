/*
 * Binds the certificate form's views into MineMyWorksRecordCertificateActivity's fields by id and
 * routes taps on the city row to onCityClick. The city view is also kept in cityView so that
 * unbind can remove its click listener. unbind then clears the target, and because it returns
 * early once the target is null, a second call does nothing.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MineMyWorksRecordCertificateActivity_ViewBinding<T extends MineMyWorksRecordCertificateActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener set in the constructor.
     */
    private View cityView;

    @UiThread
    public MineMyWorksRecordCertificateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_certificate_et_name, "field 'etName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_certificate_et_mobile, "field 'etMobile'", EditText.class);
        // Looked up once as a plain View because it serves both as the tvCity field and as the
        // click source for onCityClick.
        cityView = Utils.findRequiredView(source, R.id.at_mine_my_works_record_certificate_tv_city, "field 'tvCity' and method 'onCityClick'");
        target.tvCity = Utils.castView(cityView, R.id.at_mine_my_works_record_certificate_tv_city, "field 'tvCity'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the
        // city picker twice.
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityClick();
            }
        });

        target.etAddress = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_certificate_et_address, "field 'etAddress'", EditText.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_certificate_et_wechat, "field 'etWechat'", EditText.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_certificate_tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            return;
        }
        cityView.setOnClickListener(null);
        cityView = null;
        target = null;
    }
}
