/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.melreza.trackshow.common;

public interface BasePresenter {
}
