/*
 * Declares an empty public class with no fields or methods.
 */
package me.eldelor.app.common.service;

public class RongImService {
}
