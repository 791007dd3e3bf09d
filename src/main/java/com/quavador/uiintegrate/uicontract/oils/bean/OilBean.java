/*
 * Mutable, self-nesting price record: oils holds further OilBean entries, so OilAdapter reads and
 * writes the same fields at every level; price is kept as text and is never parsed here.
 */
package com.quavador.uiintegrate.uicontract.oils.bean;

import java.util.List;

/**
 * 油价: 外层为城市及查询类型(gasoline/diesel/oil+标号), oils 为各油品的 type 与 price.
 */
public class OilBean {
    private String city;
    private String type;
    private String price;
    private List<OilBean> oils;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<OilBean> getOils() {
        return oils;
    }

    public void setOils(List<OilBean> oils) {
        this.oils = oils;
    }
}
