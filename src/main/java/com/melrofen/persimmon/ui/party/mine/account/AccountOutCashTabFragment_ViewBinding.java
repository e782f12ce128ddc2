/*
 * Connects AccountOutCashTabFragment's three view fields to views found by id under the given
 * root, and sets them to null again on unbind. Each lookup requires the view to exist with the
 * stated type, and the field name is used in the error text.
 */
package com.melrofen.persimmon.ui.party.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class AccountOutCashTabFragment_ViewBinding implements Unbinder
{
    private AccountOutCashTabFragment target;

    @UiThread
    public AccountOutCashTabFragment_ViewBinding(AccountOutCashTabFragment target, View source)
    {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AccountOutCashTabFragment target = this.target;
        // A second unbind throws, since target is cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.cl_empty = null;
    }
}
