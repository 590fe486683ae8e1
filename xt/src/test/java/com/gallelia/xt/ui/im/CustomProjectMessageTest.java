/*
 * Round-trips a project card message through encode() and the constructor that takes its output.
 * The title, price and id must survive unchanged, and an extra that was never set must decode as
 * an empty string.
 */
package com.gallelia.xt.ui.im;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomProjectMessageTest {

    @Test
    public void aProjectCardSurvivesTheWireFormat() {
        CustomProjectMessage sent = new CustomProjectMessage("Album mix", "task", "Ten tracks", "800", "p42");
        CustomProjectMessage got = new CustomProjectMessage(sent.encode());
        assertEquals("Album mix", got.getProjectTitle());
        assertEquals("800", got.getProjectPrice());
        assertEquals("p42", got.getProjectId());
        assertEquals("", got.getExtra());
    }
}
