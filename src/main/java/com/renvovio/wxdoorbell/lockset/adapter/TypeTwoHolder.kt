package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockSetType2Binding

/** Holder for type-two settings row (a choice). */
class TypeTwoHolder(binding: ItemLockSetType2Binding) : BaseHolder(binding)
