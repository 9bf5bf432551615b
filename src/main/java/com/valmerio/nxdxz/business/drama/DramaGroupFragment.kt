package com.valmerio.nxdxz.business.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.valmerio.nxdxz.R
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXWidgetDramaHomeParams

/** The short-drama feed: the drama SDK's home widget as a child fragment. */
class DramaGroupFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.drama_home_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val widget = DJXSdk.factory().createDramaHome(DJXWidgetDramaHomeParams.obtain())
            childFragmentManager.beginTransaction().replace(R.id.drama_home_container, widget.getFragment()).commitNow()
        }
    }
}
