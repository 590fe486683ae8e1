/*
 * Covers two choice dialogs: the share sheet and the single-item list. Each is shown in a bare
 * activity and its list is laid out so rows can be tapped. The tests check what each dialog's
 * listener receives and whether the dialog removes itself after the tap.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogsTest {
    /**
     * A measure spec of 0 means UNSPECIFIED with size 0; the fixed 480×800 layout that follows is
     * what gives the list room to bind its visible rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void shareSheetOffersFourTargetsAndHandsOnTheTappedOne() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareDialogFragment dialog = new ShareDialogFragment();
        List<String> picked = new ArrayList<>();
        // The listener records only the icon name of the tapped target.
        dialog.setListener(bean -> picked.add(bean.getIconName()));
        dialog.show(activity.getSupportFragmentManager(), "share");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        RecyclerView list = laidOut(dialog.getView().findViewById(R.id.dialog_share_rv));
        assertEquals(4, list.getAdapter().getItemCount());
        TextView qq = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_share_item);
        assertEquals("QQ", qq.getText().toString());

        // Position 2 is the QQ row read just above, so the listener must receive "QQ".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        FragmentTestServer.waitFor(() -> true);
        assertEquals("QQ", picked.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void singleItemListIgnoresTheHeaderAndReportsTheTappedOption() throws Exception {
        // MainMineFragment's report menu.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The first string is the header row, not an option.
        SingleItemDialogFragment dialog = SingleItemDialogFragment.newInstance(new String[]{"举报", "政治谣言", "色情低俗"});
        List<String> picked = new ArrayList<>();
        dialog.setListener((position, value) -> picked.add(position + ":" + value));
        dialog.show(activity.getSupportFragmentManager(), "single");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        RecyclerView list = laidOut(dialog.getView().findViewById(R.id.layout_list_view_rv));
        assertEquals(4, list.getAdapter().getItemCount());

        // Tapping the header neither reports a choice nor closes the dialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FragmentTestServer.waitFor(() -> true);
        assertTrue(dialog.isAdded());
        assertTrue(picked.isEmpty());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        FragmentTestServer.waitFor(() -> true);
        // The reported position equals the string's index in the array passed in, header included:
        // index 2 is "色情低俗".
        assertEquals("2:色情低俗", picked.get(0));
        assertFalse(dialog.isAdded());
    }
}
