package com.google.ads;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Stand-in for the ad mediation library's request list (com.google.ads.ADRequestList), which no
 * registry serves: the ad items to try in order, the listener that hears how the load went, and
 * the order list from remote config. It only holds them; nothing here loads an ad.
 */
public class ADRequestList extends ArrayList<Object> {
    private final Object listener;
    private JSONArray orderList;

    public ADRequestList(Object listener) {
        this.listener = listener;
    }

    /** The listener given at construction, told of loads, clicks and closes by the loader. */
    public Object getListener() {
        return listener;
    }

    /** The names of the ad items in their remote order, one for each item; null when none was set. */
    public JSONArray getOrderList() {
        return orderList;
    }

    public void setOrderList(JSONArray orderList) {
        this.orderList = orderList;
    }
}
