/*
 * Checks that BasePresenter.handleError shows its network-fault toast only when the failure is a
 * network one, and shows nothing for other exceptions.
 */
package com.melrofen.persimmon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;

/** The shared error rule the screens' requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void aRequestThatGetsNoAnswerIsToldAsANetworkFault() {
        // The presenter gets a fully set-up activity so it can show toasts, and a null view, which
        // handleError must get by without.
        BasePresenter<IView> presenter =
                new BasePresenter<>(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // Not a network exception, so no toast may appear.
        presenter.handleError(new IllegalStateException("not a network fault"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A refused connection counts as a network fault and shows the network-fault text.
        presenter.handleError(new ConnectException("connection refused"));
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
