/*
 * Declares an empty interface; implementers gain no methods or behavior from it.
 */
package com.melreza.trackshow.common;

public interface BaseView {
}
