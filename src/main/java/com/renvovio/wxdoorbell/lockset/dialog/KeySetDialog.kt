package com.renvovio.wxdoorbell.lockset.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvovio.wxdoorbell.databinding.DialogControlSelectionBinding

/** Picker of a key's type or permission: shows the adapter it is given. */
class KeySetDialog : DialogFragment() {
    private var adapter: RecyclerView.Adapter<*>? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>) { this.adapter = adapter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogControlSelectionBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.imageView.setOnClickListener { dismiss() }
        return binding.root
    }

    /** The window as wide as the rows' words need (most of the screen), as tall as its rows. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
