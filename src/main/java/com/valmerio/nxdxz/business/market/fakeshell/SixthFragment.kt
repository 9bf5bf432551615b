/*
 * Shows a two-column staggered grid of entries from fakeTitles in the fragment's own font. Tapping
 * an entry opens MarketImageActivity and passes that entry along as an intent extra. The list is
 * captured once in onViewCreated, and the click listener indexes that same list.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder

import app.market.fakedata.fakeTitles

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

import com.valmerio.nxdxz.databinding.FragmentSixthBinding

class SixthFragment : Fragment() {
    /**
     * Assigned in onCreateView and used in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSixthBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSixthBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Font
        val cloudy = Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))
        if (null != cloudy) {
            binding.tvTitle.typeface = cloudy
            binding.tvSubtitle.typeface = cloudy

        }
        // A span count of 2 lays entries out in two vertical columns.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.addItemDecoration(FeatureDecoration())
        val dataList = fakeTitles()
        val adapter = PageItem3Adapter(requireContext())
        // The list from fakeTitles goes to the adapter through setImageUrls, and the same list is
        // read again by position in the click handler.
        adapter.setImageUrls(dataList)
        adapter.setClickListener(object : PageItem3Adapter.OnItemClickListener {
            override fun onClick(position: Int) {
                val intent = Intent(activity, MarketImageActivity::class.java)
                // The tapped entry travels under a decoded key, and MarketImageActivity must read
                // it with that same key.
                intent.putExtra(StringDecoder.decode("", ""), dataList[position])
                startActivity(intent)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    class FeatureDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The 20px bottom plus the next item's 10px top gives 30px between rows, while
            // side-by-side columns are 20px apart (10 plus 10).
            outRect.set(10, 10, 10, 20)
        }

    }
}
