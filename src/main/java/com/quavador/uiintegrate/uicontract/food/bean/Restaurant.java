/*
 * Restaurant reuses Hotel unchanged and only adds constructors that delegate to Hotel's two.
 */
package com.quavador.uiintegrate.uicontract.food.bean;

import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;

/**
 * 餐厅: 字段、JSON key 及解析规则与 {@link Hotel} 相同.
 */
public class Restaurant extends Hotel {

    public Restaurant() {
    }

    public Restaurant(String duiData) {
        super(duiData);
    }
}
