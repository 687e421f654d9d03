package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockSetType1Binding

/** Holder for type-one settings row (a switch). */
class TypeOneHolder(binding: ItemLockSetType1Binding) : BaseHolder(binding)
