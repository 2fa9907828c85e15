/*
 * Callbacks CatalogAdapter sends when a row is opened or unliked, and when its like count reaches
 * one or zero.
 */
package com.garteren.android.localapp.activity.catalog.adapter;

import com.garteren.android.localapp.manager.CatalogItem;

public interface OnLikedListListener {

    void onDislike(CatalogAdapter adapter, int position);

    void onItemClick(CatalogItem catalogItem, int position);

    void likedListNotEmpty();

    void likesListEmpty();

}
