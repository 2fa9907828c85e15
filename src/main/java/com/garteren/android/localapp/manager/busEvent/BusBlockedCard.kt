/*
 * Event value carrying a card number; data class gives value-based equality.
 */
package com.garteren.android.localapp.manager.busEvent

data class BusBlockedCard(val cardNumber: String)
