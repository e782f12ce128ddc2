/*
 * Marker type for views; BasePresenter's view parameter must implement it.
 */
package com.melrofen.persimmon.base;

public interface IView{


}
