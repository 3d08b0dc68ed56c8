/*
 * Holds dianpingId and orderSn from an order reply, with plain accessors.
 */
package me.eldelor.app.api.entity.element;

import java.io.Serializable;

public class CreateOrder implements Serializable {

    public String dianpingId;
    /**
     * 专属订单的编号
     */
    public String orderSn;

    public void setDianpingId(String dianpingId) {
        this.dianpingId = dianpingId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getDianpingId() {
        return dianpingId;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
