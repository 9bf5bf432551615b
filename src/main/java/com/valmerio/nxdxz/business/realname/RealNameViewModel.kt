/*
 * Adds no members to BaseViewModel.
 */
package com.valmerio.nxdxz.business.realname

import com.dreamlin.base.vm.BaseViewModel

class RealNameViewModel : BaseViewModel()
