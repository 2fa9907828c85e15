/*
 * Declares an empty interface that asks nothing of implementers.
 */
package com.garteren.android.localapp.activity.news.interactor;

public interface NewsInteractor {
}
