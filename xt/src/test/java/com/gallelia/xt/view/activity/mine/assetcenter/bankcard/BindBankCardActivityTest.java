/*
 * Walks the card binding steps across two screens. The first screen refuses a confirmation number
 * that differs from the card number. After the numbers match, it passes the card on to the details
 * screen. That screen adds the province, city and branch and opens the upload screen with all the
 * values. Results from the pickers are fed in by calling onActivityResult directly with the
 * request and result codes each screen checks.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest {
    @Test
    public void checksTheCardNumberThenCarriesTheCardToTheUpload() {
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.at_bind_et_account_name)).setText("Lin");
        ((EditText) bind.findViewById(R.id.at_bind_et_card_num)).setText("6222000011112222");
        EditText confirm = bind.findViewById(R.id.at_bind_et_confirm_num);
        // The confirmation differs from the card number in its last four digits, so the first
        // submit must start nothing.
        confirm.setText("6222000011113333");
        // Request code 203 with result code 210 is how the screen takes a picked bank name; other
        // codes would leave the bank unset.
        bind.onActivityResult(203, 210, new Intent().putExtra("bankName", "ICBC"));
        Taps.tap(bind.findViewById(R.id.base_tv_right));
        assertNull(shadowOf(bind).getNextStartedActivityForResult());

        // Once both numbers match and the bank is set, submitting starts the details screen for a
        // result.
        confirm.setText("6222000011112222");
        Taps.tap(bind.findViewById(R.id.base_tv_right));
        Intent toComple = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(CompleCardActivity.class.getName(), toComple.getComponent().getClassName());

        // The details screen is built from the exact intent the first screen sent, so the card
        // number and bank name travel on to it.
        CompleCardActivity comple = Robolectric.buildActivity(CompleCardActivity.class, toComple).setup().get();
        // Request code 201 with result 210 supplies the province and city string.
        comple.onActivityResult(201, 210, new Intent().putExtra("proAndCity", "广东 深圳"));
        ((EditText) comple.findViewById(R.id.at_card_bank_branch)).setText("Futian");
        // All four values, including the province and city kept as the one string "广东 深圳", must
        // reach the upload screen's extras.
        Taps.tap(comple.findViewById(R.id.base_tv_right));
        Intent toUpload = shadowOf(comple).getNextStartedActivityForResult().intent;
        assertEquals(UpLoadCardActivity.class.getName(), toUpload.getComponent().getClassName());
        assertEquals("6222000011112222", toUpload.getStringExtra("accountNum"));
        assertEquals("ICBC", toUpload.getStringExtra("bankName"));
        assertEquals("广东 深圳", toUpload.getStringExtra("bankProvince"));
        assertEquals("Futian", toUpload.getStringExtra("bankBranch"));
    }
}
