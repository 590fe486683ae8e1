/*
 * Binds the form's views into the activity's fields by resource id, checking each one's type, and
 * attaches click listeners. Type, gender, style, city and explanation taps go to select, date and
 * agreement taps go to onViewClick, and the button goes to publishOrUpdate. Each listener is a
 * DebouncingOnClickListener, which drops clicks that arrive right after one it has already
 * handled. The clickable views are kept in fields, and unbind only clears the target reference.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PublishProjectActivity_ViewBinding<T extends PublishProjectActivity>
        implements Unbinder{
    /**
     * Set in the constructor and nulled by unbind. The click listeners capture the final
     * constructor parameter, not this field, so nulling it does not detach them from the activity.
     */
    protected T target;

    /**
     * Hold the views that were given click listeners.
     */
    private View typeView;
    private View dateView;
    private View genderView;
    private View styleView;
    private View cityView;
    private View explainView;
    private View agreementView;
    private View publishView;

    @UiThread
    public PublishProjectActivity_ViewBinding(final T target, View source){
        this.target = target;
        target.etTitle  = Utils.findRequiredViewAsType(source, R.id.at_publish_project_et_title, "field 'etTitle'", EditText.class);
        // One lookup serves both the field and the click method; castView then checks that the
        // view is a TextView.
        View typeClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_type, "field 'tvType' and method 'select'");
        target.tvType = Utils.castView(typeClickView, R.id.at_publish_project_tv_type, "field 'tvType'", TextView.class);
        typeView = typeClickView;
        typeView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                // select receives the tapped view and tells the pickers apart by its id.
                target.select( p0 );
            }
        } );
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_publish_project_et_price, "field 'etPrice'", EditText.class);
        View dateClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_date, "field 'tvDate' and method 'onViewClick'");
        target.tvDate = Utils.castView(dateClickView, R.id.at_publish_project_tv_date, "field 'tvDate'", TextView.class);
        dateView = dateClickView;
        // Date and agreement taps share onViewClick, which switches on the view id.
        dateView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onViewClick( p0 );
            }
        } );
        // The checkbox gets no click binding here; the activity sets its checked-change listener
        // in setupLongTermListener.
        target.checkSelLong = Utils.findRequiredViewAsType(source, R.id.at_publish_project_check_sel_long, "field 'checkSelLong'",
                CheckBox.class);
        View genderClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_gender, "field 'tvGender' and method 'select'");
        target.tvGender = Utils.castView(genderClickView, R.id.at_publish_project_tv_gender, "field 'tvGender'", TextView.class);
        genderView = genderClickView;
        genderView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.select( p0 );
            }
        } );
        View styleClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_style, "field 'tvStyle' and method 'select'");
        target.tvStyle = Utils.castView(styleClickView, R.id.at_publish_project_tv_style, "field 'tvStyle'", TextView.class);
        styleView = styleClickView;
        styleView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.select( p0 );
            }
        } );
        View cityClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_city, "field 'tvCity' and method 'select'");
        target.tvCity = Utils.castView(cityClickView, R.id.at_publish_project_tv_city, "field 'tvCity'", TextView.class);
        cityView = cityClickView;
        cityView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.select( p0 );
            }
        } );
        // The address field is bound without a listener; the activity controls whether it is
        // enabled.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.at_publish_project_et_address, "field 'etAddress'", EditText.class);
        View explainClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_explain, "field 'tvExplain' and method 'select'");
        target.tvExplain = Utils.castView(explainClickView, R.id.at_publish_project_tv_explain, "field 'tvExplain'", TextView.class);
        explainView = explainClickView;
        explainView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.select( p0 );
            }
        } );
        View agreementClickView = Utils.findRequiredView(source, R.id.at_publish_project_tv_agreement, "field 'tvAgreement' and method 'onViewClick'");
        target.tvAgreement = Utils.castView(agreementClickView, R.id.at_publish_project_tv_agreement, "field 'tvAgreement'",
                TextView.class);
        agreementView = agreementClickView;
        agreementView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onViewClick( p0 );
            }
        } );
        // publishOrUpdate takes no arguments, so the clicked view is not passed on.
        View publishClickView = Utils.findRequiredView(source, R.id.at_publish_project_btn, "field 'mPublishBtn' and method 'publishOrUpdate'");
        target.mPublishBtn = Utils.castView(publishClickView, R.id.at_publish_project_btn, "field 'mPublishBtn'", Button.class);
        publishView = publishClickView;
        publishView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.publishOrUpdate();
            }
        } );
    }

    @Override
    public void unbind(){
        // Only the reference is cleared; the listeners set above stay on their views.
        target = null;
    }

}
