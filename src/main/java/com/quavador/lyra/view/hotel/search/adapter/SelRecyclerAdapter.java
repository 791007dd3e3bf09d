package com.quavador.lyra.view.hotel.search.adapter;

import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 酒店分页加载适配器, 行与餐厅列表相同.
 */
public class SelRecyclerAdapter extends com.quavador.lyra.view.food.search.adapter.SelRecyclerAdapter {

    public SelRecyclerAdapter(List<Hotel> _list) {
        super(toRestaurants(_list));
    }

    private static List<Restaurant> toRestaurants(List<Hotel> hotels) {
        List<Restaurant> list = new ArrayList<>();
        for (Hotel hotel : hotels) {
            Restaurant r = new Restaurant();
            r.setImageUrl(hotel.getImageUrl());
            r.setTitle(hotel.getTitle());
            r.setAddress(hotel.getAddress());
            r.setDistance(hotel.getDistance());
            r.setRating(hotel.getRating());
            r.setCost(hotel.getCost());
            r.setLat(hotel.getLat());
            r.setLng(hotel.getLng());
            list.add(r);
        }
        return list;
    }
}
