/*
 * Gives an ArrayList of Tips its own named, non-generic class type.
 */
package com.valmerio.nxdxz.helper.ad.base

class TipList : ArrayList<Tips>()
