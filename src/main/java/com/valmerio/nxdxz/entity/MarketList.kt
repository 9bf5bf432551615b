/*
 * Gives a named, Serializable list type for a sequence of market items.
 */
package com.valmerio.nxdxz.entity

import java.io.Serializable

class MarketList : ArrayList<MarketItem>(), Serializable
