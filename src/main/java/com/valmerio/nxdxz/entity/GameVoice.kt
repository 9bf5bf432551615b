/*
 * Carries a single on/off flag with no default, so callers must supply it.
 */
package com.valmerio.nxdxz.entity

data class GameVoice(var on: Boolean)
