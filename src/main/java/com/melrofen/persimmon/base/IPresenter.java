package com.melrofen.persimmon.base;

/**
 * Contract the base fragments use to release their presenter in onDestroy.
 */
public interface IPresenter<V> {

    /**
     * On detach page view.
     */
    void detachView();
}
