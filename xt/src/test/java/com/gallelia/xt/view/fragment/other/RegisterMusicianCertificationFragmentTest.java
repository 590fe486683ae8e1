/*
 * Tests the musician certification form against a stub server. One test checks the five-item limit
 * on ability labels. The other checks that the loading dialog closes when the reload after
 * submitting fails.
 */
package com.gallelia.xt.view.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.adapter.label.LabelAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterMusicianCertificationFragmentTest {
    /**
     * The label route returns the record in labels, or the one in companyLabels for the company
     * type. labels holds six abilities, a1 to a6. The company record has Singer and Media
     * pre-selected. Submissions are added to reals. The personal-information route is set to
     * refuse, so any reload of the profile fails.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/customer/getMusicRealLabel.do\":{\"op\":\"one\",\"collection\":\"labels\",\"by\":{\"type\":{\"company\":{\"collection\":\"companyLabels\"}}}},"
                    + "\"/app3.0.0/app/customer/musicReal.do\":{\"op\":\"add\",\"collection\":\"reals\",\"reply\":\"id\"},"
                    + "\"/app3.0.0/app/customer/accessPersonalInsideInformation\":{\"op\":\"refuse\",\"collection\":\"reals\"}",
            "companyLabels", "[{\"abilityEnum\":[{\"id\":\"a1\",\"value\":\"Singer\",\"isSeleted\":1}],\"styleEnum\":[{\"id\":\"t1\",\"value\":\"Media\",\"isSeleted\":1}]}]",
            "reals", "[]",
            "labels", "[{\"id\":1,\"styleEnum\":[],\"abilityEnum\":[{\"id\":\"a1\",\"value\":\"Singer\"},{\"id\":\"a2\",\"value\":\"Lyrics\"},"
                    + "{\"id\":\"a3\",\"value\":\"Composer\"},{\"id\":\"a4\",\"value\":\"Arranger\"},{\"id\":\"a5\",\"value\":\"Mixing\"},"
                    + "{\"id\":\"a6\",\"value\":\"Guitar\"}]}]");

    @Test
    public void atMostFiveAbilitiesCanBeChosen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegisterMusicianCertificationFragment fragment = new RegisterMusicianCertificationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView grid = fragment.getView().findViewById(R.id.fm_register_musician_ability_rv);
        // All six label cells must be laid out before the rows are tapped.
        StubServerRule.await(() -> grid.getChildCount() == 6);

        // Tapping all six means the sixth tap is the one over the limit.
        for (int i = 0; i < 6; i++) {
            StubServerRule.tapRow(grid, i);
        }
        LabelAdapter adapter = (LabelAdapter) grid.getAdapter();
        assertEquals(5, adapter.getSelectedLabels().size());
        // The ids are joined in the order they were tapped, each followed by a comma. a6 is
        // missing because it was refused.
        assertEquals("a1,a2,a3,a4,a5,", adapter.getSelectedIdsString());
        // The refused tap opens a dialog that states the limit of five.
        assertEquals("音乐能力标签最多只能选择5个", ((android.widget.TextView) ((AlertDialog) ShadowDialog.getLatestDialog())
                .findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aFailedProfileReloadAfterSubmitEndsTheLoading() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // Type 520 makes the label request use the company record.
        args.putInt("type", 520);
        RegisterMusicianCertificationFragment fragment = RegisterMusicianCertificationFragment.newInstance(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView industry = fragment.getView().findViewById(R.id.fm_register_musician_type);
        // Media is the pre-selected style in companyLabels, so this text shows the labels have
        // loaded.
        StubServerRule.await(() -> "Media".equals(industry.getText().toString()));
        // The submission succeeds, but the profile reload that follows is refused.
        StubServerRule.tap(fragment.getView().findViewById(R.id.fm_register_musician_btn));
        // The loading dialog must still close after that failure.
        StubServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
