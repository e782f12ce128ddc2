package com.melrofen.persimmon.base;

/**
 * Base of the screens that ask for permissions themselves (PerfectPersonInfoActivity); it adds
 * nothing to BaseActivity.
 */
public abstract class CheckPermissionsActivity<T extends IPresenter> extends BaseActivity<T> {
}
