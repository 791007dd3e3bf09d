/*
 * Create and destroy hooks that implementing hotel views must provide.
 */
package com.quavador.lyra.view.hotel.base;

public interface IHotelBaseView {

    void onCreateView();

    void onDestroyView();

}
