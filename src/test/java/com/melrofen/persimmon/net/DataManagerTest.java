/*
 * Exercises DataManager requests end to end through TestServer under Robolectric: login yields a
 * token, the store list pages, an added address appears in the list, and refusals reach the caller
 * either as a 422 body without data or, for an unknown stored token, as a 401 failure.
 */
package com.melrofen.persimmon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;

/** The app's network core against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    /**
     * A singleton, so every test shares it; its requests follow the stored login_token preference,
     * which the last test overwrites.
     */
    private final DataManager dm = DataManager.getInstance();

    @Test
    public void smsThenLoginGivesAToken() {
        LoginInfo.DataBean data = TestServer.login(TestServer.USER_PHONE);
        assertFalse(data.getToken().isEmpty());
        assertEquals("0", data.getType());
    }

    @Test
    public void storeListIsPaged() {
        // wire order: cate, is_tui, page, limit, long, lat, keywords
        StoreListInfo first = TestServer.await(dm.getStoreList("", "", "1", "2", "108.94", "34.34", ""));
        assertEquals(200, first.getStatus());
        assertEquals(2, first.getData().getList().size());
        // page_num is read as the page count: with limit 2 and, say, 5 stores it is 3, so page 4
        // must come back with an empty list.
        int pages = first.getData().getPage_info().getPage_num();
        assertTrue(pages > 1);
        StoreListInfo past = TestServer.await(dm.getStoreList("", "", String.valueOf(pages + 1), "2", "108.94", "34.34", ""));
        assertTrue(past.getData().getList().isEmpty());
    }

    @Test
    public void addressAddedThenListed() {
        TestServer.login(TestServer.USER_PHONE);
        // wire order, as ShipAddressUpdatePresenter passes it: id, name, phone, address, province, city, area, default
        AllBean added = TestServer.await(dm.setAddressAdd("", "张三", "13900000000", "科技路 1 号", "610000", "610100", "610113", "1"));
        assertEquals(200, added.getStatus());
        AddressListInfo list = TestServer.await(dm.getAddressList());
        boolean found = false;
        for (AddressListInfo.DataBean.ListBean address : list.getData().getList()) {
            // The |= keeps found true once any entry matches both address and name, so other saved
            // addresses cannot break the check.
            found |= "科技路 1 号".equals(address.getAddress()) && "张三".equals(address.getName());
        }
        assertTrue(found);
    }

    @Test
    public void refusedRequestsReachTheCaller() {
        // A real SMS id is fetched so that only the code is wrong in the login below.
        String smsId = TestServer.await(dm.getSmsCode(TestServer.USER_PHONE, "login")).getData().getId();
        LoginInfo wrong = TestServer.await(dm.getLogin(TestServer.USER_PHONE, smsId, "not-the-code"));
        assertEquals(422, wrong.getStatus());
        assertFalse(wrong.getMsg().isEmpty());
        assertNull(wrong.getData());

        SharedPreferencesUtils.setParam(AppApplication.getAppContext(), "login_token", "unknown-token");
        try {
            TestServer.await(dm.getAddressList());
            // Thrown only if the request succeeds; being no AssertionError, it escapes the catch
            // and fails the test.
            throw new IllegalStateException("expected a 401");
        } catch (AssertionError e) {
            // A refused request surfaces from TestServer.await as an AssertionError whose cause is
            // Retrofit's HttpException with the status code.
            assertEquals(401, ((HttpException) e.getCause()).code());
        }
    }
}
