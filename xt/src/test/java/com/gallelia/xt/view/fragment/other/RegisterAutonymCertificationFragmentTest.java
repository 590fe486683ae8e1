/*
 * Tests the order in which the real-name certification form refuses to submit. Each test taps
 * submit and reads the toast that names the first missing field. With type 0 the form asks for a
 * name, then an ID number, then a handheld ID photo. With type 520 it skips the ID number and asks
 * for a proof document photo once the name is filled in.
 */
package com.gallelia.xt.view.fragment.other;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAutonymCertificationFragmentTest {

    /**
     * Hosts the fragment in a bare FragmentActivity and passes the type through the arguments
     * bundle. commitNow makes the view exist when this method returns.
     */
    private View open(int type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegisterAutonymCertificationFragment fragment = new RegisterAutonymCertificationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void aMusicianNeedsNameIdNumberAndPhoto() throws Exception {
        View root = open(0);
        StubServerRule.tap(root.findViewById(R.id.fm_register_autonym_btn));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.fm_register_autonym_et_name)).setText("Lin");
        // A name alone moves the check on to the ID number.
        StubServerRule.tap(root.findViewById(R.id.fm_register_autonym_btn));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.fm_register_autonym_et_number)).setText("510100199001010000");
        // Any non-empty number passes this step. Only the photo is still missing.
        StubServerRule.tap(root.findViewById(R.id.fm_register_autonym_btn));
        assertEquals("请上传手持证件照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompanyNeedsNoIdNumber() throws Exception {
        // With type 520 the ID number field is never asked for.
        View root = open(520);
        ((EditText) root.findViewById(R.id.fm_register_autonym_et_name)).setText("Star Studio");
        StubServerRule.tap(root.findViewById(R.id.fm_register_autonym_btn));
        assertEquals("请上传证明文件照片", ShadowToast.getTextOfLatestToast());
    }
}
