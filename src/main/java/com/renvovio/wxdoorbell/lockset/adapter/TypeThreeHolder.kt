package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockSetType3Binding

/** Holder for type-three settings row (a slider). */
class TypeThreeHolder(binding: ItemLockSetType3Binding) : BaseHolder(binding)
