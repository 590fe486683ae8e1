/*
 * Checks the round trip of a nickname edit without any server. PersonalInfoActivity opens
 * PersonalEditNameActivity for a result with request code 10. The editor trims the name and
 * returns result code 1005. Info shows the returned name and on back returns result code 1004 with
 * the nickname. The editor's result is handed back to info by hand through its shadow.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.prisano.biz.bean.PersonalBean;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Drains work left on the main looper after each test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editedNameComesBackFromTheEditorAndIsReturnedOnBack() {
        PersonalBean bean = new PersonalBean();
        bean.setNickname("Ann");
        bean.setSignature("hi");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("bean", bean)).setup().get();
        TextView name = info.findViewById(R.id.tv_name_personal_info);
        assertEquals("Ann", name.getText().toString());
        name.performClick();
        // Runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toEditor = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PersonalEditNameActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        // The editor is started with request code 10.
        assertEquals(10, toEditor.requestCode);

        // The editor is built from the captured intent, so it receives the same extras info sent.
        PersonalEditNameActivity editor = Robolectric.buildActivity(PersonalEditNameActivity.class, toEditor.intent).setup().get();
        EditText field = editor.findViewById(R.id.et_name_personal_edit);
        assertEquals("Ann", field.getText().toString());
        // The padding tests trimming: "  Bea " must come back as "Bea".
        field.setText("  Bea ");
        editor.findViewById(R.id.base_toolbar_tv_right).performClick();
        // The toolbar's right button saves, setting result code 1005.
        assertEquals(1005, shadowOf(editor).getResultCode());

        // Feeds the editor's result code and intent back to info, as the framework would on
        // return.
        shadowOf(info).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Bea", name.getText().toString());
        info.onBackPressed();
        // Back returns result code 1004 with the edited nickname in the extras.
        assertEquals(1004, shadowOf(info).getResultCode());
        assertEquals("Bea", shadowOf(info).getResultIntent().getStringExtra("nickname"));
    }
}
