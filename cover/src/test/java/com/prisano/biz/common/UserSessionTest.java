/*
 * Walks UserSession through login, logout and a token found only in preferences, checking that
 * BasePresenter.createParams picks up the current token and that the user id is persisted under
 * key_user_id.
 */
package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prisano.libs.util.PreferenceHelper;

import app.base.BasePresenter;
import app.base.MvpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void aLoginIsStoredAndSentWithRequestsUntilLogoutAndAStoredTokenCountsAfterARestart() {
        UserSession session = UserSession.getInstance();
        session.setToken("token-1");
        session.setUserId("7");
        assertTrue(session.isLoggedIn());
        assertEquals("token-1", new BasePresenter<MvpView>().createParams().get("token"));
        assertEquals("7", PreferenceHelper.getString("key_user_id"));

        session.clearUserId();
        session.clearToken();
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getUserId());
        // After logout the token parameter is still present, but empty.
        assertEquals("", new BasePresenter<MvpView>().createParams().get("token"));

        // Writing the token straight into preferences mimics a restart: the session must read the
        // stored token, not only a value set through setToken.
        PreferenceHelper.putString("key_token", "token-2");
        assertTrue(session.isLoggedIn());
        // Cleared so the shared session does not carry a login into later tests.
        session.clearToken();
    }
}
