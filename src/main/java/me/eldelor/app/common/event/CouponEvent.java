/*
 * Event object wrapping a list of Coupon entities; the final field keeps the caller's list
 * reference.
 */
package me.eldelor.app.common.event;

import java.util.List;

import me.eldelor.app.api.entity.element.Coupon;

public class CouponEvent {
    public final List<Coupon> couponList;
    public CouponEvent(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
