/*
 * Parameterized Robolectric tests that run each case against both Me-page fragment variants. A
 * stub server answers the personal-information route with one user named Lin, with typeCode
 * musician and typeRecord company. header() logs that user in, attaches the variant to a bare host
 * and waits for the header row. The tests then tap header views and check which panel or screen
 * opens. host and fragment are set only in header(), so each test must call it before reading
 * them.
 */
package com.gallelia.xt.view.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.login.RegisterCertificationActivity;
import com.gallelia.xt.view.fragment.dialog.MineMyPublishDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The two Me-page variants each take the user's type, certification type and name from the loaded user. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MineVariantFragmentsTest {
    /**
     * Each array is one run's constructor argument; the name pattern puts the variant class into
     * the test's name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> variants() {
        return Arrays.asList(new Object[]{MainFinalMineFragment.class}, new Object[]{MainNewMineFragment.class});
    }

    private final Class<? extends Fragment> variant;

    public MineVariantFragmentsTest(Class<? extends Fragment> variant) {
        this.variant = variant;
    }

    /**
     * typeCode and typeRecord drive the cases below: musician leads to the musician publish panel,
     * company to the company certification screen.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/customer/accessPersonalInsideInformation\":{\"op\":\"one\",\"collection\":\"users\"}",
            "users", "[{\"userId\":\"u1\",\"nickName\":\"Lin\",\"typeCode\":\"musician\",\"typeRecord\":\"company\"}]");

    private FragmentActivity host;
    private Fragment fragment;

    /** A logged-in user who has seen both guides opens the page; answers the header row once the server's user is shown. */
    private View header() throws Exception {
        // A session id and user id in SPUtils make the page load as logged in as u1.
        SPUtils.put("kssoid", "k1");
        SPUtils.put("userId", "u1");
        SPUtils.put("mine_guide_one", false);
        SPUtils.put("mine_guide_two", false);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance needs the variant's public no-argument constructor.
        fragment = variant.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.fm_main_home_mine_rv);
        // The header is bound only after the user loads, so the test waits for the publish view
        // inside the first row, not just for any row.
        StubServerRule.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item_fm_main_mine_type_is_tv_publish) != null);
        return list.getChildAt(0);
    }

    @Test
    public void aMusiciansPublishOpensTheMusicianPanel() throws Exception {
        StubServerRule.tapChild(header().findViewById(R.id.item_fm_main_mine_type_is_tv_publish));
        // The publish panel is a dialog shown in the fragment's child fragment manager under this
        // tag.
        MineMyPublishDialogFragment publish = (MineMyPublishDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("MineMyPublishDialogFragment");
        assertEquals(View.VISIBLE, publish.getView().findViewById(R.id.fm_publish_musician_rl).getVisibility());
    }

    @Test
    public void aCompanyUsersNameOpensCompanyCertificationAndTheCardCarriesTheName() throws Exception {
        View header = header();
        StubServerRule.tapChild(header.findViewById(R.id.item_fm_main_mine_type_is_iv_name));
        Intent certify = shadowOf(host).getNextStartedActivity();
        assertEquals(RegisterCertificationActivity.class.getName(), certify.getComponent().getClassName());
        // The type extra is what the company user's certification tap passes here.
        assertEquals(520, certify.getIntExtra("type", 0));

        StubServerRule.tapChild(header.findViewById(R.id.item_fm_main_mine_type_is_tv_home));
        Intent card = shadowOf(host).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), card.getComponent().getClassName());
        // The card passes the server user's nickName as homeName.
        assertEquals("Lin", card.getStringExtra("homeName"));
    }
}
