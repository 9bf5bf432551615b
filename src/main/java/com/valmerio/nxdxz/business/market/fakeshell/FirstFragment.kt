package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import app.market.fakedata.allMessageItems
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valmerio.nxdxz.databinding.FragmentFirstBinding

class FirstFragment : Fragment() {
    lateinit var binding: FragmentFirstBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFirstBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))?.let {
                titleText.typeface = it
                subtitleText.typeface = it
            }
            recyclerView.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            recyclerView.addItemDecoration(FeatureDecoration())
            val beans = allMessageItems()
            val adapter = PageItemAdapter(requireContext())
            adapter.setBeans(beans)
            adapter.setClickListener(object : PageItemAdapter.OnItemClickListener {
                override fun onClick(pos: Int) {
                    val intent = Intent(activity, MarketImageCotActivity::class.java)
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        beans[pos].title
                    )
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        beans[pos].cot
                    )
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        beans[pos].imageTop
                    )
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        beans[pos].imageCenter
                    )
                    startActivity(intent)
                }
            })
            recyclerView.adapter = adapter
        }
    }

    class FeatureDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.set(10, 10, 10, 20)
        }
    }
}
